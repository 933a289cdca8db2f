/*
 * Holds anchor settings read from an XML element: the constructor sets defaults, then overwrites
 * them from whichever styled attributes are present. Side values pick rows from two static tables.
 * One gives anchorX/anchorY as fractions of a view's size, and the other gives offsetX/offsetY as
 * a unit direction. setRtl rewrites the start/end rows of those shared tables and re-resolves this
 * instance's values. Because the tables are static, the change also affects every later lookup by
 * other instances.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionAnchorConfig {
   public int startTargetId;
   public int endTargetId;
   public int targetId;
   public float offsetX;
   public float offsetY;
   public float threshold;
   public boolean flag;
   public int startSide;
   public int endSide;
   public float anchorX;
   public float anchorY;
   public float strength;
   public float exponent;
   public float pathSpeed;
   public int interpolation;
   public final MotionLayout layout;
   public float currentX;
   public float currentY;
   public int pathMode;
   public boolean autoRotate;
   public final float[] lastPosition;
   /**
    * Row ranges: startSide must be 0–6 for sideAnchors and endSide 0–5 for sideOffsets. For
    * example, startSide 3 gives the anchor (0.5, 1.0) and endSide 1 gives the offset (0, 1).
    */
   public static final float[][] sideAnchors;
   public static final float[][] sideOffsets;

   static {
      sideAnchors = new float[][]{{0.5F, 0.0F}, {0.0F, 0.5F}, {1.0F, 0.5F}, {0.5F, 1.0F}, {0.5F, 0.5F}, {0.0F, 0.5F}, {1.0F, 0.5F}};
      sideOffsets = new float[][]{{0.0F, -1.0F}, {0.0F, 1.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}};
   }

   /**
    * Returns null when no end target id is set (-1) or the view is not found in the group.
    * Otherwise it fills and returns the caller's rect with the view's bounds relative to its
    * parent.
    */
   public final RectF getTargetRect(ViewGroup group, RectF rect) {
      int id = this.endTargetId;
      if (id == -1) {
         return null;
      } else {
         View view = group.findViewById(id);
         if (view == null) {
            return null;
         } else {
            rect.set((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
            return rect;
         }
      }
   }

   // swaps the start/end side entries of the shared tables for right-to-left layouts
   public final void setRtl(boolean rtl) {
      float[][] anchors = sideAnchors;
      float[][] offsets = sideOffsets;
      if (rtl) {
         // Rows are aliased, not copied. After an RTL call, offsets[4] is the same array as
         // offsets[3], {1, 0}, while anchors[5] becomes anchors[2], {1, 0.5}.
         offsets[4] = offsets[3];
         offsets[5] = offsets[2];
         anchors[5] = anchors[2];
         anchors[6] = anchors[1];
      } else {
         offsets[4] = offsets[2];
         offsets[5] = offsets[3];
         anchors[5] = anchors[1];
         anchors[6] = anchors[2];
      }

      // Values are re-read from the updated tables using the sides already parsed.
      float[] anchor = anchors[this.startSide];
      this.anchorX = anchor[0];
      this.anchorY = anchor[1];
      float[] offset = offsets[this.endSide];
      this.offsetX = offset[0];
      this.offsetY = offset[1];
   }

   public MotionAnchorConfig(Context context, MotionLayout layout, XmlResourceParser parser) {
      this.startSide = 0;
      this.endSide = 0;
      this.pathMode = 0;
      this.startTargetId = -1;
      this.endTargetId = -1;
      this.targetId = -1;
      this.anchorY = 0.5F;
      this.anchorX = 0.5F;
      this.offsetX = 0.0F;
      this.offsetY = 1.0F;
      this.flag = false;
      this.lastPosition = new float[2];
      this.strength = 4.0F;
      this.exponent = 1.2F;
      this.autoRotate = true;
      this.pathSpeed = 1.0F;
      this.interpolation = 0;
      this.threshold = 10.0F;
      this.layout = layout;
      TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), MotionStyleable.anchorAttrs);
      int indexCount = array.getIndexCount();

      for(int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         // Side attributes copy their table row at parse time, so a later change to the tables
         // only takes effect for this instance through setRtl.
         if (index == 9) {
            this.startTargetId = array.getResourceId(index, this.startTargetId);
         } else if (index == 10) {
            this.startSide = array.getInt(index, this.startSide);
            float[] anchor = sideAnchors[this.startSide];
            this.anchorX = anchor[0];
            this.anchorY = anchor[1];
         } else if (index == 0) {
            this.endSide = array.getInt(index, this.endSide);
            float[] offset = sideOffsets[this.endSide];
            this.offsetX = offset[0];
            this.offsetY = offset[1];
         } else if (index == 5) {
            this.strength = array.getFloat(index, this.strength);
         } else if (index == 4) {
            this.exponent = array.getFloat(index, this.exponent);
         } else if (index == 6) {
            this.autoRotate = array.getBoolean(index, this.autoRotate);
         } else if (index == 1) {
            this.pathSpeed = array.getFloat(index, this.pathSpeed);
         } else if (index == 2) {
            this.threshold = array.getFloat(index, this.threshold);
         } else if (index == 11) {
            this.endTargetId = array.getResourceId(index, this.endTargetId);
         } else if (index == 8) {
            this.pathMode = array.getInt(index, this.pathMode);
         } else if (index == 7) {
            this.interpolation = array.getInteger(index, 0);
         } else if (index == 3) {
            this.targetId = array.getResourceId(index, 0);
         }
      }

      // The TypedArray is recycled once all indices are read, as the platform requires.
      array.recycle();
   }

   @Override
   public final String toString() {
      // Only the offset direction is printed.
      return "" + this.offsetX + " , " + this.offsetY;
   }
}
