/*
 * Filters a header list down to the headers inside an axis range and writes their positions as the
 * axis label entries.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;

import java.util.List;

/** Puts an axis' label entries at the positions of a chart model's headers that fall in the axis range. */
final class HeaderPositions {
    private HeaderPositions() {
    }

    /** False (nothing set) when there are no headers, so the renderer's own steps are used. */
    static boolean apply(AxisBase axis, List headers, float min, float max) {
        if (headers == null || headers.isEmpty()) {
            return false;
        }
        float[] entries = new float[headers.size()];
        int count = 0;
        for (Object header : headers) {
            float position = ((GraphHeaderModel) header).position;
            // min and max may come in either order, and both ends count as inside the range.
            if (position >= Math.min(min, max) && position <= Math.max(min, max)) {
                entries[count++] = position;
            }
        }
        // Trims the array to the matches; if none match, the axis gets zero entries, yet true is
        // still returned. Example: headers at 40, 100 and 500 over a 50 to 300 range give the
        // single entry 100.
        axis.entries = java.util.Arrays.copyOf(entries, count);
        axis.entryCount = count;
        return true;
    }
}
