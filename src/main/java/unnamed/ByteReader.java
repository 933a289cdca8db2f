package unnamed;

/**
 * Reads big-endian values byte by byte.
 */
public interface ByteReader {
    int readShort() throws EndOfStreamException;

    short readUnsignedByte() throws EndOfStreamException;
}
