/*
 * Unchecked exception that wraps a failure with an integer callback identifier; getCause returns
 * the throwable stored at construction.
 */
package unnamed;

public final class CallbackException extends RuntimeException
{

    public final Throwable cause;
    public final int callbackName;

    public CallbackException(int callbackName, Throwable cause)
    {
        super(cause);
        EnumSetKt.checkNotNullEnum(callbackName, "callbackName");
        this.callbackName = callbackName;

        this.cause = cause;
    }

    @Override public final Throwable getCause()
    {
        return cause;
    }

}
