/*
 * Holds one chart Y axis's range and label settings on top of AxisConfig. adjustRange turns a data
 * minimum and maximum into padded axis bounds unless custom bounds are set, measureLabelWidth
 * sizes the longest label and clamps it against a density-scaled cap, and isSingleLineLabel
 * combines labelMode with the inherited enabled and draw-labels flags.
 */
package unnamed;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis.AxisDependency;

public final class AxisRenderer extends AxisConfig {  
    public final float bottomPaddingPercent;

    public final AxisDependency owner;

    public final boolean enabled;

    public boolean autoRange;

    public final float topPaddingPercent;

    public int labelMode;

    public final float maxWidth;

    /**
     * Defaults: label mode 1, 10% padding above and below, no label-width cap and no Y offset.
     */
    public AxisRenderer(AxisDependency owner) {
        this.owner = owner;
        enabled = true;
        autoRange = true;
        topPaddingPercent = 10.0f;
        bottomPaddingPercent = 10.0f;
        labelMode = 1;
        maxWidth = Float.POSITIVE_INFINITY;
        yOffset = 0.0f;
    }
    
    @Override
    final public void adjustRange(float min, float max) {
        if (customMinimumSet) {
            min = axisMinimum;
        }
        if (customMaximumSet) {
            max = axisMaximum;
        }
        // range is taken before the zero-range widening, so for min = max = 50 the bounds become
        // 49 and 51 with no padding added, and axisRange ends at 2.
        float range = Math.abs(max - min);
        if (range == 0.0f) {
            max += 1.0f;
            min -= 1.0f;
        }
        // Padding is a percentage of the range: min 20 and max 120 give range 100, so with 10%
        // each side axisMinimum is 10, axisMaximum 130 and axisRange 120. Custom bounds are used
        // exactly as set, without padding.
        if (!customMinimumSet) {
            axisMinimum = min - ((range / 100.0f) * bottomPaddingPercent);
        }
        if (!customMaximumSet) {
            axisMaximum = max + ((range / 100.0f) * topPaddingPercent);
        }
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }
    
    final public float measureLabelWidth(Paint paint) {
        paint.setTextSize(textSize);
        // The measured width is truncated to whole pixels and xOffset is added on both sides: 40.7
        // becomes 40, and with xOffset 5 the label width is 50.
        float width = (int) paint.measureText(getLongestLabel());
        float labelWidth = width + (xOffset * 2.0f);
        float limit = maxWidth;
        // Only a finite positive cap is scaled for density; an infinite cap passes through so min
        // keeps the label width, and a cap of zero or less disables capping. The result is never
        // below 0.
        if (limit > 0.0f && limit != Float.POSITIVE_INFINITY) {
            limit = TextMeasureUtils.scaleForDensity(limit);
        }
        return Math.max(0.0f, Math.min(labelWidth, limit > 0.0 ? limit : labelWidth));
    }
    
    final public boolean isSingleLineLabel() {
        // True only when the component is enabled, labels are drawn and labelMode is 1, the
        // constructor's default.
        return componentEnabled && drawLabels && labelMode == 1;
    }
}
