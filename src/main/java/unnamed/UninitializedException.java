/*
 * Carries an int kind beside the usual message or cause. Each constructor chooses the message in
 * its own way, and the message-only constructor sets kind to 0.
 */
package unnamed;

/**
 * An unchecked failure raised where a value was never set up: a case with no branch (kind 8), a
 * message missing required fields (kind 16), or a message of its own.
 */
public final class UninitializedException extends RuntimeException {
    public final int kind;

    public UninitializedException(int kind) {
        // Only kind 8 gets a text; any other kind leaves the message null.
        super(kind == 8 ? "No branch matched" : null);
        this.kind = kind;
    }

    public UninitializedException(int kind, boolean missingFields) {
        // The text depends on the flag alone, not on the kind.
        super(missingFields ? "Message was missing required fields" : null);
        this.kind = kind;
    }

    public UninitializedException(int kind, Throwable cause) {
        super(cause);
        this.kind = kind;
    }

    public UninitializedException(String message) {
        super(message);
        this.kind = 0;
    }
}
