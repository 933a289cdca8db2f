/*
 * Immutable pair of a lower and an upper object, either of which may be null, compared by value:
 * equals checks lower first, then upper, with NullChecks.areEqual, and hashCode combines the two
 * members' hashes.
 */
package unnamed;

public final class ApproximationBounds {
   public final Object lower;
   public final Object upper;

   public ApproximationBounds(Object lower, Object upper) {
      this.lower = lower;
      this.upper = upper;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApproximationBounds)) {
         return false;
      } else {
         ApproximationBounds bounds = (ApproximationBounds) other;
         if (!NullChecks.areEqual(this.lower, bounds.lower)) {
            return false;
         } else {
            return NullChecks.areEqual(this.upper, bounds.upper);
         }
      }
   }

   @Override
   public int hashCode() {
      int lowerHash = this.lower == null ? 0 : this.lower.hashCode();
      int upperHash = this.upper == null ? 0 : this.upper.hashCode();
      // Null members hash as 0, and the order of the members matters; for example, lower hash 2
      // and upper hash 5 give 2*31+5 = 67.
      return lowerHash * 31 + upperHash;
   }

   @Override
   public String toString() {
      return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
   }
}
