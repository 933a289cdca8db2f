/*
 * Wraps a 64-bit value and treats its bits as unsigned for comparison and printing. equals and
 * hashCode use the raw bits, which agrees with compareTo because equal bits compare as zero.
 */
package unnamed;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Flipping the sign bit maps unsigned order onto signed order
        return Long.compare(this.value ^ Long.MIN_VALUE, ((UnsignedLong) other).value ^ Long.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UnsignedLong)) {
            return false;
        }
        return this.value == ((UnsignedLong) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        long v = this.value;
        if (v >= 0) {
            Exceptions.checkRadix(10);
            String fastLongToDecimalString = Long.toString(v, 10);
            ObjectChecks.requireNotNull(fastLongToDecimalString, "toString(...)");
            return fastLongToDecimalString;
        }
        // A negative long stands for an unsigned value of 2^63 or more. Shifting right once makes
        // it non-negative so signed division works, and the remainder step then corrects the
        // quotient by one. For example, -1 (unsigned 18446744073709551615) gives quotient
        // 1844674407370955160 and remainder 15. That becomes 1844674407370955161 and 5, printed as
        // the two joined together.
        long quotient = ((v >>> 1) / 10) << 1;
        long rem = v - (10 * quotient);
        if (rem >= 10) {
            rem -= 10;
            quotient++;
        }
        Exceptions.checkRadix(10);
        String str = Long.toString(quotient, 10);
        ObjectChecks.requireNotNull(str, "toString(...)");
        Exceptions.checkRadix(10);
        String str2 = Long.toString(rem, 10);
        ObjectChecks.requireNotNull(str2, "toString(...)");
        return str + str2;
    }
}
