/*
 * InputStream that reads raw bytes from a wrapped stream into a single 4096-byte buffer and runs
 * them through a ByteTransform, handing out only bytes the transform reports as decoded. Starting
 * at bufferStart, the buffer holds bufferCount decoded bytes ready to read, followed by
 * pendingCount raw bytes not yet decoded. read() drains the decoded part, compacts the buffer when
 * the data reaches its end, and refills from the input. An IOException from the input or the
 * decoder is kept and rethrown by every later read and available(). close() releases the input,
 * after which both fail.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedDecodingInputStream extends InputStream {
    private static final int BUFFER_SIZE = 4096;
    public static final int ZERO;
    public final byte[] buffer;
    public int bufferCount;
    public int bufferStart;
    public int pendingCount;
    public final ByteTransform decoder;
    public boolean endOfInput;
    public IOException ioError;
    public InputStream input;
    public final byte[] singleByte;

    static {
        ZERO = 0;
    }

    public BufferedDecodingInputStream(InputStream input, ByteTransform decoder) {
        byte[] bArr = new byte[BUFFER_SIZE];
        this.buffer = bArr;
        this.bufferStart = 0;
        this.bufferCount = 0;
        this.pendingCount = 0;
        this.endOfInput = false;
        this.ioError = null;
        this.singleByte = new byte[1];
        // getClass() throws NullPointerException for a null input, so a missing stream fails at
        // construction rather than on first read.
        input.getClass();
        this.input = input;
        this.decoder = decoder;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        if (this.input == null) {
            throw new StreamFailure("Stream closed");
        }
        IOException iOException = this.ioError;
        if (iOException != null) {
            throw iOException;
        }
        // Only decoded bytes count; raw bytes still awaiting decoding are left out.
        return this.bufferCount;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        InputStream inputStream = this.input;
        if (inputStream != null) {
            try {
                inputStream.close();
            } finally {
                // Cleared in finally, so the stream counts as closed even if closing the input
                // throws.
                this.input = null;
            }
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] buf, int off, int len) throws IOException {
        // The check off + len < 0 catches int overflow of the sum.
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if (this.input == null) {
            throw new StreamFailure("Stream closed");
        }
        IOException iOException = this.ioError;
        if (iOException != null) {
            throw iOException;
        }
        int total = 0;
        try {
            // Decoded bytes are handed out first; raw input is read and decoded only when more are needed.
            while (true) {
                int copySize = Math.min(this.bufferCount, len);
                System.arraycopy(this.buffer, this.bufferStart, buf, off, copySize);
                this.bufferStart += copySize;
                this.bufferCount -= copySize;
                off += copySize;
                len -= copySize;
                total += copySize;
                // Compaction runs only when the data ends exactly at the buffer end. It moves
                // unread and undecoded bytes to the front to make room. For example, bufferStart
                // 4000, bufferCount 0 and pendingCount 96 move 96 bytes to index 0.
                if (this.bufferStart + this.bufferCount + this.pendingCount == BUFFER_SIZE) {
                    System.arraycopy(this.buffer, this.bufferStart, this.buffer, 0, this.bufferCount + this.pendingCount);
                    this.bufferStart = 0;
                }
                // At this point a non-zero len means all decoded bytes were taken. The loop stops
                // either when the caller's request is filled or after the final copy at end of
                // input.
                if (len == 0 || this.endOfInput) {
                    break;
                }
                int inOffset = this.bufferStart + this.bufferCount + this.pendingCount;
                int inSize = this.input.read(this.buffer, inOffset, BUFFER_SIZE - inOffset);
                // At end of input, raw bytes that never decoded become readable as they are. The
                // next pass copies them out and then stops.
                if (inSize == -1) {
                    this.endOfInput = true;
                    this.bufferCount = this.pendingCount;
                    this.pendingCount = 0;
                    continue;
                }
                this.pendingCount += inSize;
                // The decoder works on the pending bytes at bufferStart and returns how many are
                // now ready; the rest stay pending. For example, 10 pending with 7 decoded leaves
                // bufferCount 7 and pendingCount 3.
                this.bufferCount = this.decoder.decode(this.bufferStart, this.pendingCount, this.buffer);
                this.pendingCount -= this.bufferCount;
            }
        } catch (IOException e) {
            this.ioError = e;
            throw e;
        }
        // Since len was above 0, copying nothing can happen only at end of input, which is
        // reported as -1.
        return total <= 0 ? -1 : total;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        byte[] bArr = this.singleByte;
        // Masking to 0 to 255 keeps a byte of 0xFF from being confused with -1.
        return read(bArr, 0, 1) != -1 ? bArr[0] & 255 : -1;
    }
}
