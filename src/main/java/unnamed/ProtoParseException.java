/*
 * An IOException for message bytes that cannot be read, built either with a message alone or with
 * a cause. create() supplies the fixed text for a message beyond a reader's size limit.
 */
package unnamed;

import java.io.IOException;

/**
 * Bytes that do not form a valid message. With wrapOnRethrow set, a parser rethrows it wrapped in
 * a new exception that carries it as the cause.
 */
public final class ProtoParseException extends IOException {
    public boolean wrapOnRethrow;

    public ProtoParseException(String message) {
        super(message);
    }

    public ProtoParseException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A message larger than a reader can hold. */
    public static ProtoParseException create() {
        return new ProtoParseException("Protocol message was too large.  May be malicious.");
    }
}
