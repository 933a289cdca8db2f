/*
 * Wraps a 16-bit short that is read as unsigned for ordering and printing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedShort implements Comparable {
    public final short value;

    public UnsignedShort(short v) {
        this.value = v;
    }

    @Override
    public final int compareTo(Object other) {
        // Masking with 0xffff maps negative shorts to 32768..65535, so (short) -1 sorts above 1
        // and prints as 65535.
        return Intrinsics.compare(this.value & 0xffff, ((UnsignedShort) other).value & 0xffff);
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing the raw bits agrees with compareTo, because the mask is one-to-one.
        return (obj instanceof UnsignedShort) && this.value == ((UnsignedShort) obj).value;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value & 65535);
    }
}
