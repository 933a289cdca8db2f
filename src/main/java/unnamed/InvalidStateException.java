/*
 * Unchecked exception that keeps its integer code as a field and also shows it in the message;
 * code 7 ends the message with (7).
 */
package unnamed;

/** Thrown when a value reaches a choice that has no branch for it; code tells the choices apart. */
public final class InvalidStateException extends IllegalStateException {
    public final int code;

    public InvalidStateException(int code) {
        super("No branch for this value (" + code + ")");
        this.code = code;
    }
}
