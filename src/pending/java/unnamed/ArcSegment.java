/*
 * Path segment that appends an elliptical arc inside a fixed rectangle, with start and sweep
 * angles set after construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcSegment extends tM0 {
   public static final RectF tempRect = new RectF();
   public float startAngle;
   public float sweepAngle;
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public ArcSegment(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * Undoes matrix on the path, adds the arc in untransformed space, then reapplies matrix; false
    * makes arcTo join the arc to the current point with a line.
    */
   @Override
   public final void a(Matrix matrix, Path path) {
      Matrix inverse = this.a;
      matrix.invert(inverse);
      path.transform(inverse);
      RectF rect = tempRect;
      rect.set(this.left, this.top, this.right, this.bottom);
      path.arcTo(rect, this.startAngle, this.sweepAngle, false);
      path.transform(matrix);
   }
}
