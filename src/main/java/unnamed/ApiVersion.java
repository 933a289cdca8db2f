/*
 * Immutable version triple with an optional description, printed back in the same dashed form the
 * device reports.
 */
package unnamed;

/**
 * A version of the window sidecar API as the device reports it: major.minor.patch with an
 * optional description after a dash.
 */
public final class ApiVersion {
    /** The version the app was written against. */
    public static final ApiVersion DEFAULT = new ApiVersion("", 0, 1, 0);

    public final String description;
    public final int major;
    public final int minor;
    public final int patch;

    public ApiVersion(String description, int major, int minor, int patch) {
        this.description = description;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        // An empty description adds no dash: DEFAULT prints 0.1.0, while description beta would
        // give 0.1.0-beta.
        return major + "." + minor + "." + patch + (description.isEmpty() ? "" : "-" + description);
    }
}
