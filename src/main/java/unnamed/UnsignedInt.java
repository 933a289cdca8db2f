/*
 * Holds an int whose 32 bits are read as an unsigned value: ordering and text use the unsigned
 * reading, while equals and hashCode use the raw int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
   public final int value;

   public UnsignedInt(int value) {
      this.value = value;
   }

   // flipping the sign bit makes signed comparison order the values as unsigned
   @Override
   public final int compareTo(Object other) {
      int otherValue = ((UnsignedInt) other).value;
      // For example, 0xFFFFFFFF (-1) becomes 0x7FFFFFFF, the largest signed value, and 1 becomes
      // 0x80000001, which is negative, so 1 sorts below 4294967295. A non-UnsignedInt argument
      // throws ClassCastException.
      return Intrinsics.compare(this.value ^ 0x80000000, otherValue ^ 0x80000000);
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = false;
      if (other instanceof UnsignedInt) {
         int otherValue = ((UnsignedInt) other).value;
         if (this.value == otherValue) {
            same = true;
         }
      }
      return same;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      // Masking into a long gives the range 0 to 4294967295; a stored -1 prints as 4294967295.
      return String.valueOf(this.value & 0xffffffffL);
   }
}
