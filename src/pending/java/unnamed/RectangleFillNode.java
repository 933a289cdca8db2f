/*
 * Draws a rectangle of width shapeContent.j and height shapeContent.k filled with the color
 * shapeContent.l. a() reports its bounds mapped through the inherited matrix l, g() keeps a color
 * filter holder when the Sg0.x property is set, and k() fills the rectangle with an alpha that
 * combines the color, the opacity animation and the parent alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RectangleFillNode extends ag {
   public final Sb0 shapeContent;
   public final RectF bounds = new RectF();
   public final Ib0 paint = new Ib0();
   public final float[] points = new float[8];
   public final Path path = new Path();
   public kZ0 colorFilter;

   public RectangleFillNode(Og0 drawable, Sb0 shapeContent) {
      super(drawable, shapeContent);
      this.shapeContent = shapeContent;
      this.paint.setAlpha(0);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(shapeContent.l);
   }

   @Override
   public final void a(RectF outBounds, Matrix matrix, boolean applyParents) {
      super.a(outBounds, matrix, applyParents);
      this.bounds.set(0.0F, 0.0F, this.shapeContent.j, this.shapeContent.k);
      this.l.mapRect(this.bounds);
      outBounds.set(this.bounds);
   }

   @Override
   public final void g(ColorFilter property, Ox callback) {
      super.g(property, callback);
      if (property == Sg0.x) {
         this.colorFilter = new kZ0(callback, (Ox)null);
      }

   }

   @Override
   public final void k(Canvas canvas, Matrix matrix, int parentAlpha) {
      Sb0 content = this.shapeContent;
      int alpha = Color.alpha(content.l);
      // A color with zero alpha draws nothing and leaves the paint unchanged.
      if (alpha != 0) {
         Yf opacityAnimation = this.t.j;
         int opacity;
         if (opacityAnimation == null) {
            opacity = 100;
         } else {
            opacity = ((Integer)opacityAnimation.g()).intValue();
         }

         // Example: color alpha 255, opacity 50 and parent alpha 255 give 1 * 0.5 * 1 * 255 =
         // 127.5, truncated to 127; with no opacity animation the opacity counts as 100.
         int paintAlpha = (int)(alpha / 255.0F * opacity / 100.0F * (parentAlpha / 255.0F) * 255.0F);
         Paint paint = this.paint;
         paint.setAlpha(paintAlpha);
         kZ0 filter = this.colorFilter;
         if (filter != null) {
            paint.setColorFilter((ColorFilter)filter.g());
         }

         if (paintAlpha > 0) {
            float[] corners = this.points;
            corners[0] = 0.0F;
            corners[1] = 0.0F;
            corners[2] = content.j;
            corners[3] = 0.0F;
            corners[4] = content.j;
            corners[5] = content.k;
            corners[6] = 0.0F;
            corners[7] = content.k;
            // The four corners are mapped one by one and joined as a path, so a rotating or
            // skewing matrix gives the true quadrilateral rather than the bounding box mapRect
            // would give.
            matrix.mapPoints(corners);
            Path outline = this.path;
            outline.reset();
            outline.moveTo(corners[0], corners[1]);
            outline.lineTo(corners[2], corners[3]);
            outline.lineTo(corners[4], corners[5]);
            outline.lineTo(corners[6], corners[7]);
            outline.lineTo(corners[0], corners[1]);
            outline.close();
            canvas.drawPath(outline, paint);
         }

      }
   }
}
