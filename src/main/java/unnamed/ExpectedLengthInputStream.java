package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} with a fixed length regardless of it's actual
 * content.
 * <p/>
 * Whenever an {@link #read(byte[]) read operation} fails due to the end of stream marker, this
 * stream will make sure that the expected amount of data has been read.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {

    public final long expectedLength;

    public int bytesRead = 0;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int read() throws IOException {
        final int result = super.read();

        // End of stream is passed as -1 so that countBytes checks for a shortfall.
        countBytes(result >= 0 ? 1 : -1);

        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read, so bytes are counted in one place.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        final int result = super.read(buffer, offset, length);

        countBytes(result);

        return result;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the underlying stream has none
        // ready. For example, with 100 expected, 40 read and 10 available, the result is 60.
        return (int)Math.max(expectedLength - bytesRead, in.available());
    }

    /**
     * A negative count means end of stream. It throws only if fewer than expectedLength bytes were
     * read; reading past that length is not an error.
     */
    public final void countBytes(int numBytes) throws IOException {
        if (numBytes >= 0) {
            bytesRead += numBytes;
        }
        else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data, expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
    }

}
