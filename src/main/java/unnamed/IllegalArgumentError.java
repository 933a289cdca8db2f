/*
 * Unchecked IllegalArgumentException subclass with a message constructor and a message-and-cause
 * constructor.
 */
package unnamed;

public class IllegalArgumentError extends IllegalArgumentException {
    public IllegalArgumentError(String str) {
        super(str);
    }

    public IllegalArgumentError(String str, Throwable th) {
        super(str, th);
    }
}
