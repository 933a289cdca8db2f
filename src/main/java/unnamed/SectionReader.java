/*
 * Reads two ints of the header into a Header when the reader is built.
 */
package unnamed;

/**
 * The header of a dex file, read at the reader's position: header.count is the number of class
 * definitions, which the oat file's class offsets follow one int each.
 */
public final class SectionReader {
    public final Header header;

    public SectionReader(MappedFileReader reader) {
        int start = reader.buffer.position();
        // Absolute gets at 96 and 100 bytes past the position leave the buffer's position
        // unchanged, and they use the buffer's own byte order.
        this.header = new Header(reader.buffer.getInt(start + 96), reader.buffer.getInt(start + 100));
    }

    public static final class Header {
        public final int count;
        public final int offset;

        public Header(int count, int offset) {
            this.count = count;
            this.offset = offset;
        }
    }
}
