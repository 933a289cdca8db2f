/*
 * Immutable pair of an installation id string and its token result, both set once in the
 * constructor and read through public final fields.
 */
package unnamed;

/**
 * This installation's id and its auth token, as the in-app messaging fetch asks for them; a fetch
 * goes on only when both are there.
 */
public final class InstallationIdResult {
    public final String installationId;
    public final InstallationTokenResult installationTokenResult;

    public InstallationIdResult(String installationId, InstallationTokenResult installationTokenResult) {
        this.installationId = installationId;
        this.installationTokenResult = installationTokenResult;
    }
}
