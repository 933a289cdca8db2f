/*
 * Handles a licence answer on the client's handler thread, but only for a check that is still in
 * progress.
 */
package unnamed;

/**
 * Runs on the licence client's handler with the service's answer: drops the timeout, checks the
 * answer and ends the check.
 */
public final class LicenseResultTask implements Runnable {
    public final LicenseResultListenerStub listener;
    public final int responseCode;
    public final String signedData;
    public final String signature;

    public LicenseResultTask(LicenseResultListenerStub listener, int responseCode, String signedData, String signature) {
        this.listener = listener;
        this.responseCode = responseCode;
        this.signedData = signedData;
        this.signature = signature;
    }

    @Override
    public void run() {
        RefreshHelper helper = listener.helper;
        // An answer for a callback no longer in checksInProgress is dropped without verifying.
        if (helper.checksInProgress.contains(listener.callback)) {
            // The timeout is removed before verifying so it does not also fire for this check.
            helper.handler.removeCallbacks(listener.timeoutTask);
            listener.callback.verify(helper.publicKey, responseCode, signedData, signature);
            helper.completeCheck(listener.callback);
        }
    }
}
