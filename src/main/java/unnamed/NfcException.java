/*
 * Checked exception whose only constructor fixes errorCode at 3, so callers can branch on the code
 * rather than the message.
 */
package unnamed;

/**
 * A pen operation on a pen that is not stored; errorCode is 3 (DEVICE_DOESNT_EXIST), the code
 * PenException uses for the same set of failures.
 */
public class NfcException extends Exception {
    public final int errorCode;

    public NfcException(String message) {
        super(message);
        this.errorCode = 3;
    }
}
