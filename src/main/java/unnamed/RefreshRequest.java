/*
 * verify maps the service's response code to one outcome. Either a refusal is recorded in the
 * shared policy and reported through onLicenseFailed, or an error goes to onLicenseError and the
 * policy is left unchanged.
 */
package unnamed;

/**
 * One licence request: its nonce and package, and the callback that hears the answer. Answers
 * 0, 1 and 2 are signed by the server; they are accepted only with signed data that the client
 * can check, so with no key to check them they refuse access (561).
 */
public final class RefreshRequest {
    public final Logger3 policy;
    public final IndexedAction deviceLimiter;
    public final MultiTypeWrapper callback;
    public final int nonce;
    public final String packageName;
    public final String versionCode;

    public RefreshRequest(Logger3 policy, IndexedAction deviceLimiter, MultiTypeWrapper callback, int nonce,
            String packageName, String versionCode) {
        this.policy = policy;
        this.deviceLimiter = deviceLimiter;
        this.callback = callback;
        this.nonce = nonce;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public void verify(String publicKey, int responseCode, String signedData, String signature) {
        switch (responseCode) {
            case 0:
            case 1:
            case 2:
                // No signature can be checked here without a decoded key.
                handleResponse(561);
                return;
            // These three all record 291; for example, a 257 from the service reports
            // onLicenseFailed(291).
            case 4:
            case 5:
            case 257:
                handleResponse(291);
                return;
            // Error codes are passed on renumbered: 3 stays 3, 258 becomes 1 and 259 becomes 2,
            // and policy.value is not touched.
            case 3:
                callback.onLicenseError(3);
                return;
            case 258:
                callback.onLicenseError(1);
                return;
            case 259:
                callback.onLicenseError(2);
                return;
            // Any code not listed, such as 6, is logged and refused like an unsigned answer.
            default:
                Logger2.error("Unknown response code for license check.");
                handleResponse(561);
        }
    }

    /** Records the answer in the policy; none of the answers handled here allows access. */
    private void handleResponse(int response) {
        policy.value = response;
        callback.onLicenseFailed(response);
    }
}
