/*
 * Checked exception base that stores an integer error code alongside its message; getMessage
 * returns the message field set at construction.
 */
package unnamed;

public abstract class ErrorCodeException extends Exception {
    public final int errorCode;
    public final String message;
    
    public ErrorCodeException(String message, int error) {
        super(message);
        
        NullChecks.checkParameterNotNull(message, "message");
        EnumSetKt.checkNotNullEnum(error, "error");
        
        this.message = message;
        this.errorCode = error;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
