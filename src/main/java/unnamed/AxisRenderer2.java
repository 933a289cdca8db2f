/*
 * Holds what every axis renderer draws with and gives the paints their starting look in the
 * constructor. Grid lines are gray and partly transparent, and the axis line is solid black; both
 * are 1 px strokes. The label and limit-line paints are anti-aliased.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of the axis renderers: the view port and value-to-pixel transformer they draw with, the
 * axis, and the paints of labels, axis line, grid lines and limit lines.
 */
public abstract class AxisRenderer2 {
    public final Object viewPort;
    public final Transformer transformer;
    public final AxisConfig axis;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint axisLinePaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Paint limitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer2(ViewPortHandler viewPort, Transformer transformer, AxisConfig axis) {
        this.viewPort = viewPort;
        this.transformer = transformer;
        this.axis = axis;
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1.0f);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Alpha 90 of 255 is about 35% opaque. It must follow setColor, because setColor also
        // replaces the alpha with the colour's own, which is opaque for GRAY.
        gridPaint.setAlpha(90);
        axisLinePaint.setColor(Color.BLACK);
        axisLinePaint.setStrokeWidth(1.0f);
        axisLinePaint.setStyle(Paint.Style.STROKE);
        // Only the style is set, so the colour and width stay at Paint's defaults.
        limitLinePaint.setStyle(Paint.Style.STROKE);
    }
}
