/*
 * Holds a failure cause; the getClass call makes a null cause throw NullPointerException, and the
 * static block builds one instance that is not stored.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable cause;

    static {
        new FailureHolder(new ExceptionMessageFactory("Failure occurred while trying to finish a future.", 0));
    }

    public FailureHolder(Throwable cause) {
        cause.getClass();
        this.cause = cause;
    }
}
