/*
 * Reads the fields of one record at a fixed offset in a RecordBuffer, with kind choosing the field
 * layout. readString decodes a string from the int stored at the offset, while readInt and
 * readLong read at positions that depend on kind.
 */
package unnamed;

public final class BufferView
{
    public final int kind;
    public final RecordBuffer buffer;
    public final RecordBuffer source;
    public final int offset;

    public BufferView(RecordBuffer recordBuffer, int offset, int kind) {
        this.kind = kind;
        this.buffer = recordBuffer;
        this.source = recordBuffer;
        this.offset = offset;
    }

    public final String readString() {
        switch (this.kind) {
            case 0:
                return ((StringDecoder) this.buffer.decoder).decode(((ByteReader) this.buffer.reader).readInt(this.offset));
            default:
                return ((StringDecoder) this.buffer.decoder).decode(((ByteReader) this.buffer.reader).readInt(this.offset));
        }
    }

    public final int readInt() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads a short at offset+14 and other kinds at offset+6; for example,
                // offset 100 gives 114 or 106.
                return ((ByteReader) this.buffer.reader).readShort(this.offset + 14);
            default:
                return ((ByteReader) this.buffer.reader).readShort(this.offset + 6);
        }
    }

    public final long readLong() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads a 4-byte int at offset+4 and widens it to long; other kinds read a
                // full long at offset+8.
                return ((ByteReader) this.buffer.reader).readInt(this.offset+4);
            default:
                return ((ByteReader) this.buffer.reader).readLong(this.offset+8);
        }
    }
}
