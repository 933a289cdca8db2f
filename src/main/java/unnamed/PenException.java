/*
 * Carries a numeric code beside the message so callers can branch on it.
 */
package unnamed;

/**
 * A failed pen operation; errorCode tells which (2: a pen with that serial is already stored).
 */
public class PenException extends Exception {
    public final int errorCode;

    public PenException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
