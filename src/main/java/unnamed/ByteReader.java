/*
 * Reads a short and an unsigned byte, each of which may fail with IOException.
 */
package unnamed;

/**
 * Reads big-endian values byte by byte.
 */
public interface ByteReader {
    int readShort() throws java.io.IOException;

    short readUnsignedByte() throws java.io.IOException;
}
