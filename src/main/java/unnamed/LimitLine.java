/*
 * Chart limit line at a given value, with defaults of width 2, a red of RGB 237, 91, 91,
 * fill-and-stroke style, no dash effect, an empty label and 3 decimal places.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public final class LimitLine extends ChartComponent {
    public float value = 0.0f;
    public float lineWidth = 2.0f;
    public int color = Color.rgb(237, 91, 91);
    public final Paint.Style style = Paint.Style.FILL_AND_STROKE;
    public final String label = "";
    public DashPathEffect dashEffect = null;
    public final int decimalPlaces = 3;

    public LimitLine(float f) {
        this.value = f;
    }
}
