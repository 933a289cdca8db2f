/*
 * Decoder factory for InputStream data. getDataClass reports InputStream, and decode wraps each
 * stream in a new EntryIndex that shares this factory's byte array pool; the object passed to
 * decode must be an InputStream.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamDecoderFactory implements RewinderFactory {
    public final BytePool arrayPool;

    public InputStreamDecoderFactory(BytePool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final Releasable decode(Object object) {
        InputStream inputStream = (InputStream) object;
        return new EntryIndex(inputStream, this.arrayPool);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }
}
