/*
 * Ties the result callbacks to one scan so the scan can end.
 */
package unnamed;

/**
 * One pen scan as the pen SDK's state listener serves it: the callbacks its results go to (a
 * ScanCallbackHolder) until the scan is finished.
 */
public final class PenScanSession {
    /**
     * The field is typed Object, so readers cast it to ScanCallbackHolder.
     */
    public Object callbackHolder;

    public PenScanSession(ScanCallbackHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    /** Ends the scan: later states and errors reach no callback. */
    public void finishScan() {
        callbackHolder = null;
    }
}
