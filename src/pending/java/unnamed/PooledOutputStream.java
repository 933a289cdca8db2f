/*
 * Buffers written bytes in a list of pooled chunks rather than one growing array. The first chunk
 * is requested at the size of the first bulk write. When the current chunk has no room, the next
 * is requested at the larger of the bytes still to write and twice the current chunk's size. For
 * example, a full 10-byte chunk with 4 bytes left to write requests 20.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class PooledOutputStream extends OutputStream
{
    public final ArrayList buffers;
    public final BufferPool pool;
    public BufferChunk current;

    public PooledOutputStream(final BufferPool pool) {
        super();
        this.buffers = new ArrayList();
        this.pool = pool;
    }

    @Override
    public final void write(final int n) {
        final BufferChunk current = this.current;
        // Single bytes go straight into a chunk that has room; otherwise the array path adds a
        // chunk first.
        if (current != null && current.remaining > 0) {
            current.buffer.writeByte((byte)n);
            --current.remaining;
            ++current.size;
        }
        else {
            final byte b = (byte)n;
            this.write(new byte[] { b }, 0, 1);
        }
    }

    @Override
    public final void write(byte[] bArray, int n, int b) {
        final BufferChunk current = this.current;
        final ArrayList buffers = this.buffers;
        final BufferPool pool = this.pool;
        if (current == null) {
            pool.allocator.getClass();
            this.current = DozeHelper.allocate(b);
            buffers.add(this.current);
        }
        // Each pass either copies as much as fits or, when nothing fits, adds a chunk, until all b
        // bytes from offset n are written.
        while (b > 0) {
            int min = Math.min(b, this.current.remaining);
            if (min == 0) {
                final int max = Math.max(b, 2 * this.current.size);
                pool.allocator.getClass();
                this.current = DozeHelper.allocate(max);
                buffers.add(this.current);
            }
            else {
                this.current.write(bArray, n, min);
                n += min;
                b -= min;
            }
        }
    }
}
