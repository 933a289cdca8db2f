/*
 * Replaces the one-byte buffer made by the superclass with a 64 KiB array from the pool, and
 * returns that array to the pool on close.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered (so markable) stream whose buffer comes from a BytePool and goes back to it on close.
 */
public final class RecyclableInputStream extends BufferedInputStream {
    public final BytePool pool;

    public RecyclableInputStream(InputStream in, BytePool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(65536);
    }

    @Override
    public void close() throws IOException {
        // close nulls buf, so the array is captured first; a second close finds buf null and puts
        // nothing back again.
        byte[] buffer = buf;
        super.close();
        if (buffer != null) {
            pool.put(buffer);
        }
    }
}
