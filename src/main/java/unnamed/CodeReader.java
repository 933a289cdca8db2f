/*
 * Parses one entry in place from the reader's buffer, in field order. The reader is left just past
 * the entry, ready for the next one.
 */
package unnamed;

/**
 * One dex file entry of an oat file's table, read at the reader's position: the dex file's
 * location, its checksum and the offset of its bytes. From oat version 79 on the entry also holds
 * the offsets of its class table and lookup table, which are read past. The dex bytes lie in the
 * oat file itself, so file stays null.
 */
public final class CodeReader {
    public final String location;
    public final int checksum;
    public final int offset;
    public Object file;

    public CodeReader(MappedFileReader reader, int version) {
        // The location is length-prefixed: an int count comes first, then readChars fills exactly
        // that many chars.
        char[] chars = new char[reader.buffer.getInt()];
        reader.readChars(chars);
        this.location = new String(chars);
        this.checksum = reader.buffer.getInt();
        this.offset = reader.buffer.getInt();
        // Versions before 79 lack the two table offsets, so skipping them there would misalign
        // every later entry.
        if (version >= 79) {
            reader.skipInt();
            reader.skipInt();
        }
    }
}
