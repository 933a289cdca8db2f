/*
 * Wraps a byte so that it sorts and prints as an unsigned value from 0 to 255. Equality and
 * hashing use the raw byte, so the two stay consistent with each other.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte value) {
        super();
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        byte otherValue = ((UnsignedByte)other).value;
        byte thisValue = this.value;
        // Masking with 255 makes byte -1 compare as 255, above byte 1; an argument that is not an
        // UnsignedByte fails the cast.
        return Intrinsics.compare(thisValue & 255, 255 & otherValue);
    }

    @Override
    public final boolean equals(Object other) {
        boolean isEqual;
        if (other instanceof UnsignedByte) {
            int otherValue = ((UnsignedByte)other).value;
            if (this.value == otherValue) {
                isEqual = true;
                return isEqual;
            }
        }

        isEqual = false;
        return isEqual;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        byte thisValue = this.value;
        // Example: byte -128 prints as 128.
        return String.valueOf(0xFF & thisValue);
    }
}
