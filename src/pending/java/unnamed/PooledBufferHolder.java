/*
 * Tracks buffers taken from a BufferPool for one tag; recycleBytes hands a byte array back to slot
 * 3 of the pool.
 */
package unnamed;

public final class PooledBufferHolder {
    public final BufferPool pool;
    public final boolean pooled;
    public final Object tag;
    public byte[] byteBuffer;
    public char[] charBuffer;
    public byte[] cachedBytes;

    public PooledBufferHolder(BufferPool buffPool, Object forTag, boolean usePool) {
        pool = buffPool;
        tag = forTag;
        pooled = usePool;
    }

    /**
     * Accepts the cached array itself or any array at least as long, and throws for a shorter,
     * different array. It needs cachedBytes to be set, since its length is read.
     */
    public final void recycleBytes(byte[] bytes) {
        byte[] poolBytes = cachedBytes;
        if ((bytes != poolBytes) && (bytes.length < poolBytes.length)) {
            throw new IllegalArgumentException("Trying to release buffer smaller than original");
        }
        cachedBytes = null;
        pool.buffers[3] = bytes;
    }

}
