/*
 * Encodes protobuf wire format into a fixed array. A bare array throws once it is full; an output
 * made by newInstance drains the array to a stream whenever it fills and on flush. Field writers
 * emit the tag and then the value. The compute methods return the sizes of the same encodings, and
 * writeMessage relies on them to write a nested message's length before its body.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protocol buffer fields (tags, varints, fixed-width values and byte runs) into a byte
 * array.
 */
public final class CodedOutput {
    private final byte[] buffer;
    /**
     * The next free index in buffer; it is reset to 0 after each drain to the stream.
     */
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
        // A full array with no stream is an error. With a stream, the buffered bytes are written
        // out and the new byte goes into the emptied array.
        if (position == buffer.length) {
            if (out == null) {
                throw new IllegalStateException("Out of space: position " + position + ", limit " + buffer.length);
            }
            flushBuffer();
        }
        buffer[position++] = value;
    }

    public void writeTag(int fieldNumber, int wireType) {
        // The field number is shifted past the three wire-type bits, so field 2 as a varint gives
        // tag 16.
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeUInt32NoTag(int value) {
        // Writes the low seven bits with the continuation bit set until the rest fits in seven
        // bits. The >>> treats the int as unsigned, so 300 becomes 0xAC 0x02.
        while ((value & ~0x7F) != 0) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public void writeUInt64NoTag(long value) {
        while ((value & ~0x7FL) != 0) {
            // The same loop as the 32-bit one, but over 64 bits, so a negative long takes ten
            // bytes.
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
        // Little-endian, lowest byte first: 0x01020304 is written as 04 03 02 01.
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
        // The length in bytes comes first, then the raw bytes.
        writeUInt32NoTag(bytes.length);
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    // Stream mode: the buffer is emptied into out whenever it fills, and on flush.
    private OutputStream out;

    public static CodedOutput newInstance(OutputStream out, int bufferSize) {
        CodedOutput output = new CodedOutput(new byte[bufferSize]);
        output.out = out;
        return output;
    }

    private void flushBuffer() {
        try {
            // The IOException is rethrown unchecked because writeRawByte, which calls this method,
            // declares none.
            out.write(buffer, 0, position);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        position = 0;
    }

    public void flush() throws IOException {
        // Without a stream, flush does nothing and the written bytes stay in the array.
        if (out != null) {
            out.write(buffer, 0, position);
            position = 0;
            out.flush();
        }
    }

    public void writeInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public void writeEnum(int fieldNumber, int value) {
        writeInt32(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, Message2 message) {
        writeTag(fieldNumber, 2);
        // This size must match what writeTo then writes, or a reader will misparse every field
        // that follows.
        writeUInt32NoTag(message.getSerializedSize());
        message.writeTo(this);
    }

    public void writeRawBytes(ByteSequence bytes) {
        for (byte b : bytes.toByteArray()) {
            writeRawByte(b);
        }
    }

    public static int computeUInt32SizeNoTag(int value) {
        int size = 1;
        // Counts one byte per started group of seven bits: 0 to 127 take 1 byte, 128 to 16383 take
        // 2, and any negative value takes 5.
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    /** Negative values take ten bytes, as they are sign-extended. */
    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        // The tag size leaves the wire-type bits at zero, which cannot change the length because
        // only the highest set bit matters.
        return computeUInt32SizeNoTag(fieldNumber << 3) + computeInt32SizeNoTag(value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeInt32Size(fieldNumber, value);
    }

    public static int computeMessageSize(int fieldNumber, Message2 message) {
        // Adds the tag, the length prefix and the body; field 1 with a 200-byte body gives 1 + 2 +
        // 200 = 203.
        int size = message.getSerializedSize();
        return computeUInt32SizeNoTag(fieldNumber << 3) + computeUInt32SizeNoTag(size) + size;
    }
}
