/*
 * Reads fixed-position fields of one record that starts at offset in a byte buffer. Version 0
 * selects one layout with lower offsets and 32-bit reads, and any other version a wider layout at
 * higher offsets. Each getter adds its field's position to offset and reads the buffer on every
 * call.
 */
package unnamed;

public final class TableReader {
    public final ByteBufferReader2 data;
    public final ByteBufferReader2 dataCopy;
    public final int offset;
    public final int version;

    public TableReader(ByteBufferReader2 aVar, int i, int i2) {
        this.version = i2;
        this.data = aVar;
        // dataCopy refers to the same reader object as data.
        this.dataCopy = aVar;
        this.offset = i;
    }

    public final long getUnsignedField() {
        long value;
        switch (this.version) {
            case 0:
                // Masking the 32-bit read with 4294967295 keeps its low 32 bits as a non-negative
                // long; for example, a raw -1 becomes 4294967295.
                value = 4294967295L;
                return this.data.readRawInt(this.offset + 12) & value;
            default:
                return this.data.readLong(this.offset + 16);
        }
    }

    public final int getLengthField() {
        switch (this.version) {
            case 0:
                return this.data.readInt(this.offset + 36);
            default:
                return this.data.readLongAsInt(this.offset + 56);
        }
    }

    public final int getIndexField() {
        // The same field sits at offset plus 24 in version 0 and at offset plus 40 otherwise.
        switch (this.version) {
            case 0:
                return this.data.readInt(this.offset + 24);
            default:
                return this.data.readInt(this.offset + 40);
        }
    }

    public final int getTypeField() {
        switch (this.version) {
            case 0:
                return this.data.readInt(this.offset + 16);
            default:
                return this.data.readLongAsInt(this.offset + 24);
        }
    }

    public final int getFlagsField() {
        switch (this.version) {
            case 0:
                return this.data.readInt(this.offset + 20);
            default:
                return this.data.readLongAsInt(this.offset + 32);
        }
    }
}
