/*
 * Wraps a byte array as a sequence; toByteArray hands out a clone, so callers cannot change the
 * held bytes through it.
 */
package unnamed;

import java.util.Arrays;

/**
 * An immutable run of bytes, such as the unknown fields kept by a parsed message.
 */
public final class ByteSequence implements ByteArrayValue {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final byte[] toByteArray() {
        return this.bytes.clone();
    }

    public final ByteSequence concat(ByteSequence other) {
        // An empty side returns the other instance as is, without copying. Otherwise 3 bytes
        // joined with 2 give a new 5-byte sequence with this one's bytes first.
        if (other.size() == 0) {
            return this;
        }
        if (size() == 0) {
            return other;
        }
        byte[] joined = Arrays.copyOf(this.bytes, this.bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, joined, this.bytes.length, other.bytes.length);
        return new ByteSequence(joined);
    }
}
