/*
 * Immutable value holding a starting value and an inset for each of the four sides, with equals,
 * hashCode and toString covering all eight fields. Two instances are equal only when every field
 * matches. hashCode folds the same eight fields in the same order, so equal instances hash alike.
 */
package unnamed;

public final class InsetsAccumulator {
   /**
    * Fields come in initial/inset pairs per side, in top, bottom, left, right order, and the
    * constructor, equals, hashCode and toString all follow that order.
    */
   public final int initialTop;
   public final int insetTop;
   public final int initialBottom;
   public final int insetBottom;
   public final int initialLeft;
   public final int insetLeft;
   public final int initialRight;
   public final int insetRight;

   public InsetsAccumulator(int initialTop, int insetTop, int initialBottom, int insetBottom, int initialLeft, int insetLeft, int initialRight, int insetRight) {
      this.initialTop = initialTop;
      this.insetTop = insetTop;
      this.initialBottom = initialBottom;
      this.insetBottom = insetBottom;
      this.initialLeft = initialLeft;
      this.insetLeft = insetLeft;
      this.initialRight = initialRight;
      this.insetRight = insetRight;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InsetsAccumulator)) {
         return false;
      } else {
         InsetsAccumulator that = (InsetsAccumulator)other;
         // Fields are compared in declaration order, and the first mismatch returns false without
         // reading the rest.
         if (this.initialTop != that.initialTop) {
            return false;
         } else if (this.insetTop != that.insetTop) {
            return false;
         } else if (this.initialBottom != that.initialBottom) {
            return false;
         } else if (this.insetBottom != that.insetBottom) {
            return false;
         } else if (this.initialLeft != that.initialLeft) {
            return false;
         } else if (this.insetLeft != that.insetLeft) {
            return false;
         } else if (this.initialRight != that.initialRight) {
            return false;
         } else {
            return this.insetRight == that.insetRight;
         }
      }
   }

   public int hashCode() {
      // Starts from initialTop times 31 (initialTop 2 gives 62), folds in each later field through
      // hashStep with multiplier 31, and adds insetRight last.
      return Integer.hashCode(this.insetRight) + LogFormat.hashStep(this.initialRight, LogFormat.hashStep(this.insetLeft, LogFormat.hashStep(this.initialLeft, LogFormat.hashStep(this.insetBottom, LogFormat.hashStep(this.initialBottom, LogFormat.hashStep(this.insetTop, Integer.hashCode(this.initialTop) * 31, 31), 31), 31), 31), 31), 31);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Output reads like InsetsAccumulator(initialTop=0, insetTop=24, ...), with the fields in
      // declaration order.
      builder.append("InsetsAccumulator(initialTop=");
      builder.append(this.initialTop);
      builder.append(", insetTop=");
      builder.append(this.insetTop);
      builder.append(", initialBottom=");
      builder.append(this.initialBottom);
      builder.append(", insetBottom=");
      builder.append(this.insetBottom);
      builder.append(", initialLeft=");
      builder.append(this.initialLeft);
      builder.append(", insetLeft=");
      builder.append(this.insetLeft);
      builder.append(", initialRight=");
      builder.append(this.initialRight);
      builder.append(", insetRight=");
      return StringUtils3.appendTail(builder, this.insetRight, ")");
   }
}
