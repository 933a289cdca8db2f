/*
 * Gives value equality over a kind number and a byte array.
 */
package unnamed;

import java.util.Arrays;

/**
 * A key naming one cached entry: a kind number, or the bytes of a key. Equal kinds and equal bytes
 * give equal keys.
 */
public final class CacheKey {
    public final int kind;
    public final byte[] bytes;

    public CacheKey(int kind) {
        this.kind = kind;
        this.bytes = null;
    }

    public CacheKey(byte[] bytes) {
        // A byte key takes kind -1 and a kind key has null bytes, so a kind key never equals a key
        // with non-null bytes.
        this.kind = -1;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && ((CacheKey) other).kind == kind && Arrays.equals(((CacheKey) other).bytes, bytes);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode of null is 0, so CacheKey(5) hashes to 155, while a byte key's hash
        // starts from -31.
        return kind * 31 + Arrays.hashCode(bytes);
    }
}
