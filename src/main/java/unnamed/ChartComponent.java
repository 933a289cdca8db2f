/*
 * Holds the drawing settings that all chart components share. The offsets of 5 and the text size
 * of 10 go through TextMeasureUtils.scaleForDensity once, when the component is created.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Base of the parts drawn on a chart beside its data, such as limit lines.
 */
public abstract class ChartComponent {
    /** Whether the component is drawn at all. */
    public boolean componentEnabled = true;
    /** Offsets of the component's texts from their anchor, in pixels. */
    public float xOffset = TextMeasureUtils.scaleForDensity(5.0f);
    public float yOffset = TextMeasureUtils.scaleForDensity(5.0f);
    public Typeface typeface = null;
    public float textSize = TextMeasureUtils.scaleForDensity(10.0f);
    public int textColor = Color.BLACK;
}
