/*
 * Renders horizontal bar charts, where each bar occupies four floats (left, top, right, bottom) in
 * a per-data-set buffer and an entry's x value is mapped to the vertical axis. initBuffers sizes
 * one buffer per data set. drawBars feeds a set into its buffer, converts it in place to pixel
 * coordinates and draws shadows, then bars. drawValues later reads the same pixel buffers to place
 * labels and icons beside each bar's end, so it relies on drawBars having run for that set first.
 * Both drawing loops stop at the first bar that fails the top-bound check.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.List;

public class BarChartRenderer extends ChartRendererBase {
    public final RectF barRect = new RectF();

    public BarChartRenderer(BarChartView chart, HostContext hostContext, ConfigHolder config) {
        super(chart, hostContext, config);

        // Labels are left-aligned, so the x passed to drawText is where the text starts, and a
        // leftward placement must subtract the full text width.
        this.valuePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void drawValues(Canvas c) {
        BarChartView chart = this.chart;
        if (isDrawingAllowed(chart)) {
            List<EventDataSet> dataSets = chart.getBarData().dataSets;
            float valueOffsetPlus = TextMeasureUtils.scaleForDensity(5.0F);
            // This flag selects which side of the bar end the labels of positive and of negative
            // values go to.
            boolean drawValueAboveBar = chart.isReversed();

            for (int dataSetIndex = 0; (float) dataSetIndex < (float) chart.getBarData().getDataSetCount() * 1.0F; ++dataSetIndex) {
                EventDataSet dataSet = dataSets.get(dataSetIndex);
                // Only data sets that are selected or pinned get labels; the loop index also
                // selects the matching buffer.
                if (!SelectionBehaviorBase.isSelectedOrPinned(dataSet)) {
                    continue;
                }

                AxisDependency axis = dataSet.axisDependency;
                boolean isInverted = chart.isInverted(axis);
                prepareDataSet(dataSet);
                // Half the height of the sample text "10" is added to a bar's centre y so the
                // baseline sits roughly mid-bar.
                float yOffset = TextMeasureUtils.textHeight(this.valuePaint, "10") / 2.0F;
                TextFormatter formatter = dataSet.getValueFormatter();
                BarBuffer buffer = this.barBuffers[dataSetIndex];
                this.animator.getClass();
                // The pooled point is scaled for density here and must go back through
                // recycleInstance at the end of this set.
                ChartPoint iconsOffset = ChartPoint.getInstance(dataSet.iconsOffset);
                iconsOffset.x = TextMeasureUtils.scaleForDensity(iconsOffset.x);
                iconsOffset.y = TextMeasureUtils.scaleForDensity(iconsOffset.y);
                ConfigHolder viewPortHandler = (ConfigHolder) this.config;
                if (!dataSet.isStacked()) {
                    // j steps one bar at a time. The label is anchored at the bar's right edge,
                    // buffer[j + 2], and at its vertical centre between top and bottom.
                    for (int j = 0; (float) j < buffer.buffer.length * 1.0F; j += 4) {
                        float x = buffer.buffer[j + 2];
                        float y = (buffer.buffer[j + 1] + buffer.buffer[j + 3]) / 2.0F;
                        if (!viewPortHandler.isInBoundsTop(buffer.buffer[j + 1])) {
                            break;
                        }

                        if (viewPortHandler.isInBoundsX(buffer.buffer[j]) &&
                                viewPortHandler.isInBoundsBottom(buffer.buffer[j + 1])) {

                            // Each bar takes four floats, so j / 4 is the entry index.
                            BarEntry e = (BarEntry) dataSet.getEntry(j / 4);
                            float val = e.value;
                            String formattedValue = formatter.format(val, e, viewPortHandler);
                            int valueTextWidth = (int) this.valuePaint.measureText(formattedValue);
                            // Example with an offset of 5 and a text width of 30: when
                            // drawValueAboveBar is true, positive values start 5 px right of the
                            // bar end and negative ones start at -35, ending 5 px left of it; when
                            // it is false the two swap.
                            float posOffset = drawValueAboveBar ? valueOffsetPlus : -((float) valueTextWidth + valueOffsetPlus);
                            float negOffset = drawValueAboveBar ? -((float) valueTextWidth + valueOffsetPlus) : valueOffsetPlus;
                            // On an inverted axis, x = -x - width mirrors each placement: 5
                            // becomes -35 and -35 becomes 5, so the sides swap again.
                            if (isInverted) {
                                posOffset = -posOffset - (float) valueTextWidth;
                                negOffset = -negOffset - (float) valueTextWidth;
                            }

                            float fullNegOrPos = val >= 0.0F ? posOffset : negOffset;
                            float y2;
                            float x2;
                            int color;


                            if (dataSet.drawValuesEnabled) {
                                x2 = x + fullNegOrPos;
                                y2 = y + yOffset;
                                color = dataSet.getValueTextColor(j / 2);
                                Paint valuePaint = this.valuePaint;
                                valuePaint.setColor(color);
                                c.drawText(formattedValue, x2,y2, valuePaint);
                            }

                            Drawable icon = e.icon;
                            if (icon != null && dataSet.drawIconsEnabled) {
                                // The icon shares the label's x shift but uses the bar's centre y
                                // without the text offset, then adds the icon offset.
                                x2 = x + fullNegOrPos + iconsOffset.x;
                                y2 = y + iconsOffset.y;
                                TextMeasureUtils.drawCentered(c, icon, (int) x2, (int) y2, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                            }
                        }
                    }
                } else {
                    chart.getTransformer(axis);
                    int bufferIndex = 0;
                    int index = 0;
                    // Stacked sets hold stackSize bars per entry, so bufferIndex counts entries
                    // while index advances 4 * stackSize floats. Only the first segment's
                    // coordinates, at index, place the label.
                    while (bufferIndex < (float) dataSet.entries.size() * 1.0F) {
                        BarEntry entry = (BarEntry) dataSet.getEntry(bufferIndex);
                        int color = dataSet.getValueTextColor(bufferIndex);
                        if (!viewPortHandler.isInBoundsTop(buffer.buffer[index + 1])) {
                            break;
                        }

                        if (!viewPortHandler.isInBoundsX(buffer.buffer[index]) || !viewPortHandler.isInBoundsBottom(buffer.buffer[index + 1])) {
                            // skip this bar but still move on to the next one
                            index += 4 * dataSet.stackSize;
                            bufferIndex++;
                            continue;
                        }

                        String formattedValue = formatter.format(entry.value, entry, viewPortHandler);
                        int valueTextWidth = (int) this.valuePaint.measureText(formattedValue);
                        float posOffset = drawValueAboveBar ? valueOffsetPlus : -((float) valueTextWidth + valueOffsetPlus);
                        float negOffset = drawValueAboveBar ? -((float) valueTextWidth + valueOffsetPlus) : valueOffsetPlus;
                        if (isInverted) {
                            posOffset = -posOffset - (float) valueTextWidth;
                            negOffset = -negOffset - (float) valueTextWidth;
                        }

                        float fullNegOrPos = entry.value >= 0.0F ? posOffset : negOffset;
                        float x2;
                        float y2;
                        if (dataSet.drawValuesEnabled) {
                            x2 = buffer.buffer[index + 2] + fullNegOrPos;
                            y2 = buffer.buffer[index + 1] + yOffset;
                            Paint valuePaint = this.valuePaint;
                            valuePaint.setColor(color);
                            c.drawText(formattedValue, x2, y2, valuePaint);
                        }

                        Drawable icon = entry.icon;
                        if (icon != null && dataSet.drawIconsEnabled) {
                            x2 = buffer.buffer[index + 2] + fullNegOrPos;
                            y2 = buffer.buffer[index + 1];
                            TextMeasureUtils.drawCentered(c, icon, (int) (x2 + iconsOffset.x), (int) (y2 + iconsOffset.y), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        }

                        index += 4 * dataSet.stackSize;
                        bufferIndex++;
                    }
                }

                ChartPoint.recycleInstance(iconsOffset);
            }
        }
    }

    /**
     * Sizes each buffer at four floats per bar: 10 entries give 40 floats, or 120 when stacked
     * with stackSize 3. drawBars and drawValues index buffers by data-set position, so a changed
     * data-set count needs a fresh call.
     */
    @Override
    public final void initBuffers() {
        ChartDataSetList barData = this.chart.getBarData();
        this.barBuffers = new HorizontalBarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < this.barBuffers.length; ++i) {
            EventDataSet set = (EventDataSet) barData.getDataSetByIndex(i);
            int size = set.entries.size() * 4 * (set.isStacked() ? set.stackSize : 1);
            barData.getDataSetCount();
            this.barBuffers[i] = new HorizontalBarBuffer(size, set.isStacked());
        }

    }

    @Override
    public boolean isDrawingAllowed(ChartDataProvider dataProvider) {
        // Labels are drawn only while the entry count is below the max visible count times the
        // horizontal scale. For example, a maximum of 100 at scaleX 2 allows up to 199 entries.
        return dataProvider.getData().getEntryCount() < dataProvider.getMaxVisibleCount() * ((ConfigHolder) this.config).scaleX;
    }

    /**
     * Shadows are drawn before the bars so that each bar paints over its shadow.
     */
    @Override
    public final void drawBars(Canvas c, EventDataSet dataSet, int index) {
        AxisDependency trans = dataSet.axisDependency;
        BarChartView chart = this.chart;
        Transformer trans1 = chart.getTransformer(trans);
        Paint borderPaint = this.borderPaint;
        borderPaint.setColor(dataSet.barBorderColor);
        borderPaint.setStrokeWidth(TextMeasureUtils.scaleForDensity(0.0F));
        this.animator.getClass();
        boolean drawShadow = chart.isDrawBarShadowEnabled();
        List<BarEntry> entries = dataSet.entries;
        ConfigHolder config = (ConfigHolder) this.config;

        if (drawShadow) {
            Paint shadowPaint = this.shadowPaint;
            shadowPaint.setColor(dataSet.barShadowColor);
            float barWidth = chart.getBarData().barWidth;
            float barWidthHalf = barWidth / 2.0F;
            int count = Math.min((int) Math.ceil(entries.size() * 1.0F), entries.size());

            for (int j = 0; j < count; ++j) {
                BarEntry e = (BarEntry) dataSet.getEntry(j);
                float x = e.x;
                RectF rect = this.barRect;
                // For a horizontal chart an entry's x sets the shadow's vertical extent, x ± half
                // the bar width. The rectangle is then mapped through the value, touch and offset
                // matrices in that order, and afterwards spans the whole content width.
                rect.top = x - barWidthHalf;
                rect.bottom = x + barWidthHalf;
                trans1.valueMatrix.mapRect(rect);
                trans1.viewPort.touchMatrix.mapRect(rect);
                trans1.offsetMatrix.mapRect(rect);
                // Shadows below the visible area are skipped, and the first one above it ends the
                // loop, as for the bars below. This assumes entries are in ascending x.
                if (!config.isInBoundsTop(rect.bottom)) {
                    break;
                }

                if (!config.isInBoundsBottom(rect.top)) {
                    continue;
                }

                rect.left = config.contentRect.left;
                rect.right = config.contentRect.right;
                c.drawRect(rect, shadowPaint);
            }
        }

        BarBuffer buffer = this.barBuffers[index];
        // Phases are fixed at 1.0 for every draw, and the inverted flag and bar width are taken
        // from the chart before feeding.
        buffer.phaseX = 1.0F;
        buffer.phaseY = 1.0F;
        buffer.inverted = chart.isInverted(dataSet.axisDependency);
        buffer.barWidth = chart.getBarData().barWidth;
        buffer.feed(dataSet);
        float[] buffers = buffer.buffer;
        // The buffer is converted in place, so afterwards it holds the pixel coordinates that
        // drawValues reuses.
        trans1.valuesToPixels(buffers);
        boolean isSingleColor = dataSet.colors.size() == 1;
        Paint renderPaint = this.barPaint;
        if (isSingleColor) {
            renderPaint.setColor(dataSet.getColor());
        }

        int pos = 0;

        while (pos < buffers.length) {
            // A bar whose bottom edge fails the top-bound check ends the loop. A bar whose top
            // edge fails the bottom-bound check is skipped, but the loop goes on.
            if (!config.isInBoundsTop(buffers[pos + 3])) {
                break;
            }

            if (config.isInBoundsBottom(buffers[pos + 1])) {
                if (!isSingleColor) {
                    // With several colors, each bar takes color pos / 4 modulo the list size; with
                    // 3 colors the fifth bar, at pos 16, gets color 1.
                    int colorIndex = pos / 4;
                    List colors = dataSet.colors;
                    renderPaint.setColor((Integer) colors.get(colorIndex % colors.size()));
                }
                c.drawRect(buffers[pos], buffers[pos + 1], buffers[pos + 2], buffers[pos + 3], renderPaint);
            }

            pos += 4;
        }
    }

    /**
     * Builds the rectangle in value space from left to 0 horizontally and y ± barWidthHalf
     * vertically, then maps it to pixels with the same three matrices as the shadows. The result
     * lives in the shared rectBuffer, so it must be read before the next call.
     */
    @Override
    public final void prepareBarRect(float y, float left, float barWidthHalf, Transformer trans) {
        RectF barRect = this.rectBuffer;
        barRect.set(left, y - barWidthHalf,0.0F, y + barWidthHalf);
        this.animator.getClass();
        trans.getClass();
        barRect.left *= 1.0F;
        barRect.right *= 1.0F;
        trans.valueMatrix.mapRect(barRect);
        trans.viewPort.touchMatrix.mapRect(barRect);
        trans.offsetMatrix.mapRect(barRect);
    }

    @Override
    public final void setHighlightPoint(ChartHighlight high, RectF rect) {
        // The highlight is anchored at the bar's right edge and vertical centre, where the labels
        // of a horizontal bar sit.
        float y = rect.centerY();
        float x = rect.right;
        high.drawY = y;
        high.drawX = x;
    }
}
