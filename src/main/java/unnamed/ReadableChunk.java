/*
 * Wraps a byte array as given, without copying it.
 */
package unnamed;

/**
 * One chunk of data to write.
 */
public final class ReadableChunk {
    public final byte[] bytes;

    public ReadableChunk(byte[] bytes) {
        this.bytes = bytes;
    }
}
