/*
 * Draws value labels and entry icons beside the bars of a horizontal or vertical bar chart.
 * drawValues handles only data sets that SelectionBehaviorBase reports as selected or pinned. For
 * each such set it styles the label paint and walks the set's bar buffer four floats per bar,
 * skipping bars outside the viewport. It places each formatted value past the end of its bar, on a
 * side chosen by the value's sign and by axis inversion. Stacked and unstacked sets use separate
 * loops. isWithinVisibleRange returns true for every range.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BarValueRenderer extends BarRendererBase {
    public BarValueRenderer(BarChartView barChartView, HostContext hostContext, ConfigHolder2 configHolder2) {
        super(barChartView, hostContext, configHolder2);
    }

    @Override
    public final void drawValues(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        BarChartView barChartView = this.chart;
        List list = barChartView.getBarData().dataSets;
        // The gap between the bar end and the label is 5 units, scaled for screen density.
        float scaleForDensity = TextMeasureUtils.scaleForDensity(5.0f);
        boolean isVertical = barChartView.isVertical();
        int dataSetCount = barChartView.getBarData().getDataSetCount();
        for (int i = 0; i < dataSetCount; i++) {
            EventDataSet eventDataSet = (EventDataSet) list.get(i);
            if (SelectionBehaviorBase.isSelectedOrPinned(eventDataSet)) {
                boolean isInverted = barChartView.isInverted(eventDataSet.axis);
                applyTextStyle(eventDataSet);
                // Half the height of the sample text "10" is added to the baseline, so the label
                // sits vertically centred on the bar's y.
                float measureTextHeight = TextMeasureUtils.measureTextHeight(this.labelPaint, "10") / 2.0f;
                TextFormatter valueFormatter = eventDataSet.getValueFormatter();
                BarBuffer barBuffer = this.buffers[i];
                this.animator.getClass();
                // A pooled ChartPoint holds the data set's icon offset, scaled for density below.
                // It is returned to the pool once this data set is drawn.
                ChartPoint obtain = ChartPoint.obtain(eventDataSet.offsetSource);
                obtain.x = TextMeasureUtils.scaleForDensity(obtain.x);
                obtain.y = TextMeasureUtils.scaleForDensity(obtain.y);
                boolean isStacked = eventDataSet.isStacked();
                // The transformer supplies the viewport bounds checks and is passed to the value
                // formatter as context.
                ConfigHolder2 configHolder2 = (ConfigHolder2) this.transformer;
                int i2 = 0;
                if (!isStacked) {
                    int i3 = 0;
                    while (true) {
                        float f = i3;
                        float[] fArr = barBuffer.positions;
                        // i3 advances by 4 per bar, so bar n starts at offset 4n. Each bar uses
                        // slots 1 and 3 for its centre y and slot 2 as the x that the label is
                        // offset from.
                        if (f < fArr.length * 1.0f) {
                            int i4 = i3 + 1;
                            float f2 = fArr[i4];
                            float f3 = 2;
                            float f4 = (fArr[i3 + 3] + f2) / f3;
                            // The first bar whose slot-1 value fails isInBoundsX ends this data
                            // set's loop. A bar that fails only isInBoundsY is skipped and the
                            // loop continues.
                            if (configHolder2.isInBoundsX(f2)) {
                                if (!configHolder2.isInBoundsY(fArr[i4])) {
                                    i3 += 4;
                                } else {
                                    // i3 / 4 maps the buffer offset back to the entry index. For
                                    // example, offset 8 is entry 2.
                                    BarEntry entryForIndex = (BarEntry) eventDataSet.getEntryForIndex(i3 / 4);
                                    float f5 = entryForIndex.value;
                                    String format = valueFormatter.format(f5, entryForIndex, configHolder2);
                                    // The label width is truncated to whole pixels before it is
                                    // used in the offsets.
                                    float measureText = (int) this.labelPaint.measureText(format);
                                    // Worked example with a gap of 5 and a width of 20, when
                                    // isVertical is true. A positive value is drawn at +5 and a
                                    // negative one at -25, which ends the text 5 before the bar.
                                    // When the axis is inverted these become -25 and +5, so the
                                    // two sides swap. When isVertical is false, the uninverted
                                    // offsets are -25 and +5.
                                    float f6 = isVertical ? scaleForDensity : -(measureText + scaleForDensity);
                                    float f7 = isVertical ? -(measureText + scaleForDensity) : scaleForDensity;
                                    if (isInverted) {
                                        f6 = (-f6) - measureText;
                                        f7 = (-f7) - measureText;
                                    }
                                    if (eventDataSet.drawValuesEnabled) {
                                        float f8 = f5 >= 0.0f ? f6 : f7;
                                        float f9 = measureTextHeight + f4;
                                        // The colour index is i3 / 2, twice the entry index. For
                                        // example, offset 8 picks colour 4.
                                        int color = eventDataSet.getColor(i3 / 2);
                                        Paint paint = this.labelPaint;
                                        paint.setColor(color);
                                        canvas.drawText(format, fArr[i3 + 2] + f8, f9, paint);
                                    }
                                    Drawable drawable = entryForIndex.icon;
                                    if (drawable != null && eventDataSet.iconsEnabled) {
                                        // The icon is centred at the label's x plus the icon
                                        // offset, and at the bar's centre y plus the offset.
                                        TextMeasureUtils.drawCentered(canvas, drawable, (int) (fArr[i3 + 2] + (f5 >= 0.0f ? f6 : f7) + obtain.x), (int) (f4 + obtain.y), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    }
                                    i3 += 4;
                                }
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    barChartView.getTransformer(eventDataSet.axis);
                    int i5 = 0;
                    // In the stacked loop, i2 counts entries and i5 moves 4 floats per entry, so
                    // each entry reads one buffer group. The colour comes from the entry index.
                    while (i2 < eventDataSet.entries.size() * 1.0f) {
                        BarEntry entryForIndex2 = (BarEntry) eventDataSet.getEntryForIndex(i2);
                        int color2 = eventDataSet.getColor(i2);
                        entryForIndex2.getClass();
                        float[] fArr2 = barBuffer.positions;
                        // The first group whose slot-1 value fails isInBoundsX stops the loop for
                        // this data set.
                        if (!configHolder2.isInBoundsX(fArr2[i5 + 1])) {
                            break;
                        }
                        float[] fArr3 = barBuffer.positions;
                        // Entries outside the visible area are skipped but the indices still advance.
                        if (configHolder2.isInBoundsLeft(fArr3[i5]) && configHolder2.isInBoundsY(fArr3[i5 + 1])) {
                            String format2 = valueFormatter.format(entryForIndex2.value, entryForIndex2, configHolder2);
                            float measureText2 = (int) this.labelPaint.measureText(format2);
                            float f10 = isVertical ? scaleForDensity : -(measureText2 + scaleForDensity);
                            float f11 = isVertical ? -(measureText2 + scaleForDensity) : scaleForDensity;
                            if (isInverted) {
                                f10 = (-f10) - measureText2;
                                f11 = (-f11) - measureText2;
                            }
                            if (eventDataSet.drawValuesEnabled) {
                                float f12 = entryForIndex2.value;
                                Paint paint2 = this.labelPaint;
                                paint2.setColor(color2);
                                // Here the label's y is slot 1 plus half the text height, not the
                                // midpoint of slots 1 and 3 used for unstacked bars.
                                canvas.drawText(format2, fArr3[i5 + 2] + (f12 >= 0.0f ? f10 : f11), fArr3[i5 + 1] + measureTextHeight, paint2);
                            }
                            Drawable drawable2 = entryForIndex2.icon;
                            if (drawable2 != null && eventDataSet.iconsEnabled) {
                                float f13 = fArr3[i5 + 2];
                                // The icon picks its side with the same sign test as the label. A
                                // NaN value fails the test and takes the negative-side offset in
                                // both cases.
                                if (!(entryForIndex2.value >= 0.0f)) {
                                    f10 = f11;
                                }
                                TextMeasureUtils.drawCentered(canvas, drawable2, (int) (f13 + f10 + obtain.x), (int) (fArr3[i5 + 1] + obtain.y), drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                            }
                        }
                        i5 += 4;
                        i2++;
                    }
                }
                // Recycling the point after every data set keeps the ChartPoint pool from growing
                // while the chart draws.
                ChartPoint.recycle(obtain);
            }
        }
    }

    @Override
    public final boolean isWithinVisibleRange(ViewRange viewRange) {
        return true;
    }
}
