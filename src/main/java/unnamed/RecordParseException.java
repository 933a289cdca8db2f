/*
 * Unchecked, so it propagates without throws clauses; it carries only a message.
 */
package unnamed;

/**
 * A record whose fields cannot be read.
 */
public final class RecordParseException extends RuntimeException {
    public RecordParseException(String message) {
        super(message);
    }
}
