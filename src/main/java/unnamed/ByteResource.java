/*
 * get returns the same array given to the constructor, and recycle does nothing, so the bytes stay
 * usable after it is called.
 */
package unnamed;

/**
 * Bytes held as a resource; there is nothing to release.
 */
public final class ByteResource implements ResourceHandle {
    public final byte[] bytes;

    public ByteResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
