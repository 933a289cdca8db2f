/*
 * An IOException with a fixed message, so callers that catch IOException also catch it.
 */
package unnamed;

/**
 * Thrown when a read needs more bytes than are left.
 */
public final class EndOfStreamException extends java.io.IOException {
    public EndOfStreamException() {
        super("End of stream");
    }
}
