package unnamed;

/**
 * Writes protocol buffer fields (tags, varints, fixed-width values and byte runs) into a byte
 * array.
 */
public final class CodedOutput {
    private final byte[] buffer;
    private int position;
    /** The field writer that wraps this output; nested messages are written through it. */
    public MultiTypeWrapper wrapper;

    public CodedOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public int getPosition() {
        return position;
    }

    public void writeRawByte(byte value) {
        if (position == buffer.length) {
            throw new IllegalStateException("Out of space: position " + position + ", limit " + buffer.length);
        }
        buffer[position++] = value;
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeUInt32NoTag(int value) {
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public void writeUInt64NoTag(long value) {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((byte) (((int) value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    /** Negative values are sign-extended to ten bytes, as int32 fields are. */
    public void writeInt32NoTag(int value) {
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    public void writeUInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public void writeFixed32(int fieldNumber, int value) {
        writeTag(fieldNumber, 5);
        for (int i = 0; i < 4; i++) {
            writeRawByte((byte) (value >> (8 * i)));
        }
    }

    public void writeFixed64(int fieldNumber, long value) {
        writeTag(fieldNumber, 1);
        for (int i = 0; i < 8; i++) {
            writeRawByte((byte) (value >> (8 * i)));
        }
    }

    public void writeBytesNoTag(ByteArrayValue value) {
        byte[] bytes = value.toByteArray();
        writeUInt32NoTag(bytes.length);
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }
}
