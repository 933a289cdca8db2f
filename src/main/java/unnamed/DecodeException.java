/*
 * Unchecked exception whose constructor formats the message with String.format, then passes it and
 * the cause to the superclass.
 */
package unnamed;

/**
 * A failure while reading encoded data; the message is formatted from the given arguments.
 */
public class DecodeException extends RuntimeException {
    public DecodeException(Throwable cause, String format, Object... args) {
        super(String.format(format, args), cause);
    }
}
