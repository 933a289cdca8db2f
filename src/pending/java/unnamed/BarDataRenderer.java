/*
 * Converts a data set's entries into bar rectangles in the buffer, one bar per entry centred on
 * its x, with heights scaled by phaseX and phaseY.
 */
package unnamed;

public final class BarDataRenderer extends AbstractBarBuffer {
   @Override
   public final void drawDataSet(EventDataSet dataSet) {
      float phaseX = this.phaseX;
      int size = dataSet.entries.size();


      float barWidth = this.barWidth;
      float halfBarWidth = barWidth / 2.0F;
      // Only the first size*phaseX entries are processed; with 10 entries and phaseX 0.5 that is
      // indices 0 to 4.
      for (int index = 0; index < size * phaseX; index++) {
         ChartEntry entry = (BarEntry) dataSet.getEntry(index);
         if (entry != null) {
            float centerX = entry.x;
            float yValuePos = entry.y;
            float left = centerX - halfBarWidth;
            float right = centerX + halfBarWidth;
            float top, bottom;
                  // Both branches set top to max(y, 0) and bottom to min(y, 0); only the
                  // non-inverted branch then swaps them, so for y = 3 it ends with top 0 and
                  // bottom 3.
                  if (this.inverted) {
                     if (yValuePos >= 0.0F) {
                        top = yValuePos;
                     } else {
                        top = 0.0F;
                     }

                     if (yValuePos <= 0.0F) {
                        bottom = yValuePos;
                     } else {
                        bottom = 0.0F;
                     }
                  } else {
                     if (yValuePos >= 0.0F) {
                        top = yValuePos;
                     } else {
                        top = 0.0F;
                     }

                     if (yValuePos <= 0.0F) {
                        bottom = yValuePos;
                     } else {
                        bottom = 0.0F;
                     }

                     yValuePos = top;
                     top = bottom;
                     bottom = yValuePos;
                  }

            // A positive bottom is scaled by phaseY, otherwise top is; for example, non-inverted y
            // = 3 with phaseY 0.5 gives bottom 1.5.
            if (bottom > 0.0F) {
               bottom *= this.phaseY;
            } else {
               top *= this.phaseY;
            }

            // addBar takes its edges in the order top, right, bottom, left.
            addBar(top, right, bottom, left);
         }
      }

      // Resets the write index so the next data set fills the buffer from the start.
      this.index = 0;
   }

   public BarDataRenderer(int size, boolean flag) {
      super(size, flag);
   }
}
