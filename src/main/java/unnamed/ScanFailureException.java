/*
 * Unchecked exception that carries a message and a cause.
 */
package unnamed;

public final class ScanFailureException extends RuntimeException {
    public ScanFailureException(String str, Throwable th) {
        super(str, th);
    }
}
