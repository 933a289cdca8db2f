/*
 * Unchecked exception whose message names the unmatched kind; for example, 7 gives "Unexpected
 * kind 7".
 */
package unnamed;

/**
 * Thrown when a switch meets a kind it does not know.
 */
public final class UnexpectedKindException extends RuntimeException {
    public UnexpectedKindException(int kind) {
        super("Unexpected kind " + kind);
    }
}
