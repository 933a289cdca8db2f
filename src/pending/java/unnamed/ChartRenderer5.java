/*
 * Base renderer that holds the chart host and prepares the paints that subclasses draw with: an
 * antialiased fill paint, a centred grey label paint sized for screen density, and an orange
 * stroke paint for highlights.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ChartRenderer5 extends TokenRegistry {
    public final Paint fillPaint;
    public final HostContext chart;
    public final Paint labelPaint;
    public Paint highlightPaint;

    public ChartRenderer5(HostContext chartHost, ConfigHolder2 configHolder2) {
        super(10, configHolder2);
        this.chart = chartHost;
        Paint fillPaintTemp = new Paint(1);
        this.fillPaint = fillPaintTemp;
        fillPaintTemp.setStyle(Paint.Style.FILL);
        new Paint(4);
        Paint labelPaintTemp = new Paint(1);
        this.labelPaint = labelPaintTemp;
        labelPaintTemp.setColor(Color.rgb(63, 63, 63));
        labelPaintTemp.setTextAlign(Paint.Align.CENTER);
        labelPaintTemp.setTextSize(TextMeasureUtils.scaleForDensity(9.0f));
        Paint highlightPaintTemp = new Paint(1);
        this.highlightPaint = highlightPaintTemp;
        highlightPaintTemp.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(2.0f);
        this.highlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public abstract void drawData(Canvas canvas);

    public abstract void drawValues(Canvas canvas);

    public abstract void drawExtras(Canvas canvas);

    public abstract void drawHighlighted(Canvas canvas, ChartHighlight[] highlightArray);

    public abstract void drawLegend();

    public boolean isWithinVisibleRange(ChartProvider chart) {
        // True only when the entry count is strictly below the max visible count times the config
        // scale; e.g. a max of 100 and a scale of 0.5 allow at most 49 entries.
        return ((float) chart.getData().getEntryCount()) < ((float) chart.getMaxVisibleCount()) * ((ConfigHolder2) this.config).scale;
    }

    public final void applyTextStyle(ChartDataSet dataSet) {
        // Copies the data set's typeface and text size onto the shared label paint, so the change
        // carries over to every later label drawn with it.
        Paint paint = this.labelPaint;
        paint.setTypeface(dataSet.typeface);
        paint.setTextSize(dataSet.textSize);
    }
}
