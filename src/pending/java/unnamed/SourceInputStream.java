/*
 * Input stream over a serializable message that delays serialization until bytes are requested.
 * While source is set, the message has not yet been turned into bytes. The first read either
 * writes the bytes straight into the caller's array or copies the message into buffer, and then
 * clears source. Once both fields are null, the stream reports end of data.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public final class SourceInputStream extends InputStream implements MessageStream {
    public ByteArrayInputStream buffer;
    public SerializableMessage source;
    public final InputParser sourceInfo;

    @Override // java.io.InputStream
    public final int read() {
        // The first single-byte read serializes the whole message into buffer, and later reads
        // continue from there.
        if (this.source != null) {
            this.buffer = new ByteArrayInputStream(this.source.toByteArray());
            this.source = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.buffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read();
        }
        return -1;
    }

    public SourceInputStream(SourceMessage message, InputParser parser) {
        this.source = message;
        this.sourceInfo = parser;
    }

    @Override // java.io.InputStream
    public final int available() {
        SerializableMessage message = this.source;
        if (message != null) {
            return ((GeneratedMessageBase) message).getSerializedSize(null);
        }
        ByteArrayInputStream byteArrayInputStream = this.buffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        SerializableMessage message = this.source;
        if (message != null) {
            int size = ((GeneratedMessageBase) message).getSerializedSize(null);
            // An empty message ends the stream at once.
            if (size == 0) {
                this.source = null;
                this.buffer = null;
                return -1;
            } else if (length >= size) {
                Logger logger = CodedOutput.logger;
                ArrayCodedOutput output = new ArrayCodedOutput(offset, size, bytes);
                this.source.writeTo(output);
                // A spaceLeft of 0 means exactly size bytes were written.
                if (output.spaceLeft() == 0) {
                    this.source = null;
                    this.buffer = null;
                    return size;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                // Too little room falls back to a buffered copy: with size 10 and length 4, this
                // call returns the first 4 bytes and later calls return the rest.
                this.buffer = new ByteArrayInputStream(this.source.toByteArray());
                this.source = null;
            }
        }
        ByteArrayInputStream byteArrayInputStream = this.buffer;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(bytes, offset, length);
        }
        return -1;
    }
}
