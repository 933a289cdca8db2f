package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Simple input stream that can count how many bytes have been read from it.
 *
 * Its {@link #close() close} method has no effect.
 */
public final class CountingInputStream extends FilterInputStream {
    /**
     * Skipped bytes are not counted.
     */
    public long count = 0;

    public CountingInputStream(InputStream is) {
        super(is);
    }

    @Override
    public int read() throws IOException {
        int result = in.read();
        // Once count is negative, no further bytes are added.
        if (result != -1 && count >= 0) {
            count++;
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = in.read(b, off, len);
        // Reads returning 0 or -1 leave the count unchanged.
        if (result > 0 && count >= 0) {
            count += result;
        }
        return result;
    }

    @Override
    public void close() {
        // the input stream is not closed
    }
}
