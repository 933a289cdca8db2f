/*
 * Draws crosshair-style lines through a point for a line data set, styled from the set's colour,
 * width and dash effect and spanning the chart holder's content bounds. The set can turn either
 * line off.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Draws vertical and horizontal lines through a point across the content bounds.
 */
public abstract class AbstractGridLineRenderer extends SelectionBehaviorBase {
    public final Path gridPath = new Path();

    public AbstractGridLineRenderer(HostContext hostContext, ConfigHolder2 configHolder) {
        super(hostContext, configHolder);
    }

    public void drawGridLines(Canvas c, float x, float y, LineDataSet set) {
        paint.setColor(set.color);
        paint.setStrokeWidth(set.lineWidth);
        paint.setPathEffect(set.dashPathEffect);
        ConfigHolder2 holder = (ConfigHolder2)this.chart;

        if (set.verticalEnabled) {
            // The shared path is reset before each line so the horizontal draw does not repeat the
            // vertical one.
            gridPath.reset();
            gridPath.moveTo(x, holder.bounds.top);
            gridPath.lineTo(x, holder.bounds.bottom);
            c.drawPath(gridPath, paint);
        }

        if (set.horizontalEnabled) {
            gridPath.reset();
            gridPath.moveTo(holder.bounds.left, y);
            gridPath.lineTo(holder.bounds.right, y);
            c.drawPath(gridPath, paint);
        }
    }
}
