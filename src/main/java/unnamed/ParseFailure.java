/*
 * An IOException for malformed protocol buffer input; truncated builds the standard text for input
 * that ends inside a field. unfinishedMessage stays null until a caller assigns it.
 */
package unnamed;

import java.io.IOException;

/**
 * Bytes that do not form a valid message. The part of the message read before the failure is kept
 * in unfinishedMessage.
 */
public final class ParseFailure extends IOException {
    public Message2 unfinishedMessage;

    public ParseFailure(String message) {
        super(message);
    }

    public static ParseFailure truncated() {
        return new ParseFailure("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
