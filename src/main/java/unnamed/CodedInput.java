/*
 * Pulls bytes from the stream on demand into a 4096-byte buffer and decodes protobuf wire format
 * from it. Positions are absolute (retired bytes plus the buffer offset), so every limit set by
 * pushLimit is checked against one running count. readMessage pushes a limit, lets the parser read
 * fields until readTag reports 0 at that limit, and then restores the outer limit. skipField reads
 * an unknown field and re-encodes it into a CodedOutput.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads protocol-buffer fields (tags, varints, nested messages) from a stream. A pushed limit
 * stops reading at the end of the nested message being read.
 */
public final class CodedInput {
    private final InputStream input;
    private final byte[] buffer = new byte[4096];
    private int bufferSize;
    private int bufferPos;
    // bytes read before the current buffer
    private int totalBytesRetired;
    private int currentLimit = Integer.MAX_VALUE;
    /**
     * The tag readTag last returned, or 0 at the end; checkLastTag compares against it to verify
     * how a group or message ended.
     */
    private int lastTag;
    /** The schema reader over this input, made by the first parser that reads it. */
    public Object reader;

    public CodedInput(InputStream input) {
        this.input = input;
    }

    private int position() {
        return this.totalBytesRetired + this.bufferPos;
    }

    private boolean refill() throws IOException {
        // The old buffer's size is added to totalBytesRetired before the buffer is reused, which
        // keeps position() continuous. For example, after two full reads of 4096 bytes, offset 10
        // in the third buffer is position 8202.
        this.totalBytesRetired += this.bufferSize;
        this.bufferPos = 0;
        this.bufferSize = 0;
        int read = this.input.read(this.buffer);
        // A non-positive read leaves the buffer empty and reports the end of input.
        if (read > 0) {
            this.bufferSize = read;
            return true;
        }
        return false;
    }

    private boolean isAtEnd() throws IOException {
        // Reaching the pushed limit counts as the end even when more bytes are buffered; this is
        // how a nested message's fields stop.
        if (position() == this.currentLimit) {
            return true;
        }
        return this.bufferPos == this.bufferSize && !refill();
    }

    private byte readRawByte() throws IOException {
        // Reading past the limit or the end of the stream throws the truncated failure instead of
        // returning stale buffer bytes.
        if (position() == this.currentLimit || (this.bufferPos == this.bufferSize && !refill())) {
            throw ParseFailure.truncated();
        }
        return this.buffer[this.bufferPos++];
    }

    private long readRawVarint64() throws IOException {
        long result = 0;
        // Each byte carries seven payload bits, lowest group first, and its high bit marks a
        // continuation. For example, bytes 0xAC 0x02 give 44 | 2<<7 = 300. Ten bytes cover 64
        // bits, so a tenth byte that still has its continuation bit set is malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ParseFailure("CodedInputStream encountered a malformed varint.");
    }

    private int readRawVarint32() throws IOException {
        // Keeps the low 32 bits, so a ten-byte sign-extended negative int32 decodes back to its
        // negative value.
        return (int) readRawVarint64();
    }

    /** The next field's tag, or 0 at the end of the input or of the current limit. */
    public final int readTag() throws IOException {
        // Returning 0 marks the end for callers, which is possible because a real tag never has
        // field number 0.
        if (isAtEnd()) {
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readRawVarint32();
        // Field number 0 is invalid, so any tag below 8 is rejected whatever its wire type.
        if ((this.lastTag >>> 3) == 0) {
            throw new ParseFailure("Protocol message contained an invalid tag (zero).");
        }
        return this.lastTag;
    }

    public final void checkLastTag(int value) throws ParseFailure {
        if (this.lastTag != value) {
            throw new ParseFailure("Protocol message end-group tag did not match expected tag.");
        }
    }

    public final int readInt32() throws IOException {
        return readRawVarint32();
    }

    public final int readEnum() throws IOException {
        return readRawVarint32();
    }

    /** Reads a length-prefixed message through the parser, which must use up exactly its bytes. */
    public final Object readMessage(ParserFactory parser, ExtensionRegistry extensions) throws IOException {
        // The limit makes the parser's readTag return 0 at the end of the message. checkLastTag(0)
        // then fails if the parser instead stopped on an end-group tag.
        int length = readRawVarint32();
        int oldLimit = pushLimit(length);
        Object message = parser.create(this, extensions);
        checkLastTag(0);
        popLimit(oldLimit);
        return message;
    }

    public final int pushLimit(int byteLimit) throws ParseFailure {
        if (byteLimit < 0) {
            throw new ParseFailure("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // Limits are absolute positions and can only shrink. A nested length that runs past the
        // enclosing limit is reported as truncated: at position 10 with limit 20, a length of 15
        // fails.
        int limit = position() + byteLimit;
        int oldLimit = this.currentLimit;
        if (limit > oldLimit) {
            throw ParseFailure.truncated();
        }
        this.currentLimit = limit;
        return oldLimit;
    }

    /**
     * Must receive the value that the matching pushLimit returned, with limits popped in the
     * reverse order of their pushes.
     */
    public final void popLimit(int oldLimit) {
        this.currentLimit = oldLimit;
    }

    /** Bytes left before the current limit, or -1 when no limit is set. */
    public final int bytesUntilLimit() {
        if (this.currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return this.currentLimit - position();
    }

    /**
     * Copies the field with this tag to output, so unknown fields survive a parse. Returns false
     * for an end-group tag, which ends the enclosing group.
     */
    public final boolean skipField(int tag, CodedOutput output) throws IOException {
        // The wire type is the tag's low three bits: 0 varint, 1 fixed 64-bit, 2 length-delimited,
        // 3 start group, 4 end group, 5 fixed 32-bit.
        switch (tag & 7) {
            case 0: {
                // The varint is decoded and then written again in its shortest encoding.
                long value = readRawVarint64();
                output.writeUInt32NoTag(tag);
                output.writeUInt64NoTag(value);
                return true;
            }
            case 1:
                output.writeUInt32NoTag(tag);
                copyRawBytes(8, output);
                return true;
            case 2: {
                int length = readRawVarint32();
                output.writeUInt32NoTag(tag);
                output.writeUInt32NoTag(length);
                copyRawBytes(length, output);
                return true;
            }
            // Nested fields are copied until readTag hits the end, or until an end-group tag makes
            // skipField return false. The last tag must then be this group's end tag, which has
            // the same field number and wire type 4; for example, start tag 11 (field 1, type 3)
            // needs end tag 12.
            case 3: {
                output.writeUInt32NoTag(tag);
                int nested;
                do {
                    nested = readTag();
                } while (nested != 0 && skipField(nested, output));
                int endTag = (tag >>> 3) << 3 | 4;
                checkLastTag(endTag);
                output.writeUInt32NoTag(endTag);
                return true;
            }
            // The end-group tag itself is not copied here; the enclosing group case writes it.
            case 4:
                return false;
            case 5:
                output.writeUInt32NoTag(tag);
                copyRawBytes(4, output);
                return true;
            default:
                throw new ParseFailure("Protocol message tag had invalid wire type.");
        }
    }

    private void copyRawBytes(int count, CodedOutput output) throws IOException {
        // Bytes are copied one at a time, so each one passes both the limit check and the output's
        // space check.
        for (int i = 0; i < count; i++) {
            output.writeRawByte(readRawByte());
        }
    }
}
