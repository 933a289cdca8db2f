/*
 * Draws a vertical value axis onto an Android canvas: its line, text labels, horizontal grid
 * lines, and limit lines with optional labels. The transformer maps axis values from settings to
 * pixel positions, and all placement uses the viewport's content rectangle. computePositions fills
 * a reused buffer of x,y pairs that drawLabels and drawGridLines both read. Path, RectF and array
 * fields serve as scratch objects, reset on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class YAxisRenderer extends AxisRenderer2 {
    /**
     * The axis configuration read on every draw; entries, colours and flags are taken from here
     * each time.
     */
    public final AxisRenderer settings;
    /**
     * Flat x,y pairs, one per axis entry; only the y slots are filled from entries, and the array
     * is replaced when the entry count changes.
     */
    public float[] positions;
    public final Path pathBuffer;
    public final RectF clipBounds;
    public final float[] limitPoints;
    public final Path limitPath;
    public final RectF limitBounds;

    public YAxisRenderer(ViewPortHandler chartTransform, AxisRenderer axisRenderer, Transformer valueTransformer) {
        super(chartTransform, valueTransformer, axisRenderer);
        this.pathBuffer = new Path();
        this.clipBounds = new RectF();
        new Path();
        new RectF();
        this.limitPath = new Path();
        this.limitPoints = new float[2];
        this.limitBounds = new RectF();
        this.positions = new float[2];
        this.settings = axisRenderer;
        if (chartTransform != null) {
            // These label defaults apply only when a viewport is supplied; drawLabels overwrites
            // typeface, size and colour from the settings each time anyway.
            this.labelPaint.setColor(-16777216);
            this.labelPaint.setTextSize(TextMeasureUtils.scaleForDensity(10.0f));
            Paint paint = new Paint(1);
            paint.setColor(-7829368);
            paint.setStrokeWidth(1.0f);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    public void drawLabels(Canvas canvas) {
        AxisRenderer axisRenderer = this.settings;
        if (axisRenderer.componentEnabled && axisRenderer.drawLabels) {
            float[] computePositions = computePositions();
            Paint paint = this.labelPaint;
            paint.setTypeface(axisRenderer.typeface);
            paint.setTextSize(axisRenderer.textSize);
            paint.setColor(axisRenderer.textColor);
            float xOffset = axisRenderer.xOffset;
            // A fraction of the height of "A" shifts each baseline down so the text sits near its
            // tick; for example a 10-pixel text height gives 4 plus yOffset.
            float measureTextHeight = (TextMeasureUtils.measureTextHeight(paint, "A") / 2.5f) + axisRenderer.yOffset;
            AxisDependency axisDependency = axisRenderer.owner;
            int i = axisRenderer.labelMode;
            AxisDependency axisDependency2 = AxisDependency.LEFT;
            float x = 0.0f;
            ViewPortHandler chartTransform = (ViewPortHandler) this.viewPort;
            // Label mode 1 places labels outside the content area, any other mode inside. On a
            // left axis, outside means right-aligned at left minus xOffset and inside means
            // left-aligned at left plus xOffset; the right axis mirrors this at the right edge.
            if (axisDependency == axisDependency2) {
                if (i == 1) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    x = chartTransform.contentRect.left - xOffset;
                } else {
                    paint.setTextAlign(Paint.Align.LEFT);
                    x = chartTransform.contentRect.left + xOffset;
                }
            } else if (i != 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
                x = chartTransform.contentRect.right - xOffset;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                x = chartTransform.contentRect.right + xOffset;
            }
            drawLabelTexts(canvas, x, computePositions, measureTextHeight);
        }
    }

    public void drawAxisLine(Canvas canvas) {
        AxisRenderer axisRenderer = this.settings;
        if (axisRenderer.componentEnabled && axisRenderer.axisLineEnabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(axisRenderer.axisLineColor);
            paint.setStrokeWidth(axisRenderer.axisLineWidth);
            AxisDependency axisDependency = axisRenderer.owner;
            AxisDependency axisDependency2 = AxisDependency.LEFT;
            ViewPortHandler chartTransform = (ViewPortHandler) this.viewPort;
            // A left-dependent axis line runs down the content rectangle's left edge; any other
            // dependency uses the right edge.
            if (axisDependency == axisDependency2) {
                RectF content = chartTransform.contentRect;
                float left = content.left;
                canvas.drawLine(left, content.top, left, content.bottom, paint);
                return;
            }
            RectF content2 = chartTransform.contentRect;
            float right = content2.right;
            canvas.drawLine(right, content2.top, right, content2.bottom, paint);
        }
    }

    public void drawLabelTexts(Canvas canvas, float x, float[] points, float offsetY) {
        AxisRenderer axisRenderer = this.settings;
        // When enabled is false the first entry gets no label, and when autoRange is false the
        // last entry gets none either. For example, with 5 entries and both false, labels 1 to 3
        // are drawn.
        int i = !axisRenderer.enabled ? 1 : 0;
        int end = axisRenderer.entryCount;
        if (!axisRenderer.autoRange) {
            end--;
        }
        while (i < end) {
            // points holds pairs, so entry i's pixel y sits at index 2i+1, while x is the same for
            // every label.
            canvas.drawText(axisRenderer.getFormattedLabel(i), x, points[(i * 2) + 1] + offsetY, this.labelPaint);
            i++;
        }
    }

    public float[] computePositions() {
        int length = this.positions.length;
        AxisRenderer axisRenderer = this.settings;
        int count = axisRenderer.entryCount;
        // Reallocates only when the size differs, so repeated draws with an unchanged entry count
        // reuse the buffer; 3 entries give 6 floats with values at indices 1, 3 and 5.
        if (length != count * 2) {
            this.positions = new float[count * 2];
        }
        float[] points = this.positions;
        for (int i = 0; i < points.length; i += 2) {
            points[i + 1] = axisRenderer.entries[i / 2];
        }
        // Mapping happens in place, so the returned array is the same object the field holds.
        this.transformer.pointValuesToPixel(points);
        return points;
    }

    public final void drawGridLines(Canvas canvas) {
        AxisRenderer axisRenderer = this.settings;
        if (!axisRenderer.componentEnabled) {
            return;
        }
        if (axisRenderer.gridLinesEnabled) {
            // Saving before clipping lets restoreToCount remove the clip afterwards, so later
            // drawing is not confined to the grid area.
            int save = canvas.save();
            canvas.clipRect(getClipRect());
            float[] computePositions = computePositions();
            Paint paint = this.gridPaint;
            paint.setColor(axisRenderer.gridColor);
            paint.setStrokeWidth(axisRenderer.gridLineWidth);
            paint.setPathEffect(axisRenderer.gridDashEffect);
            Path path = this.pathBuffer;
            path.reset();
            // Steps by two because each entry occupies an x,y pair; the shared path is reset after
            // each line so lines do not accumulate.
            for (int i = 0; i < computePositions.length; i += 2) {
                canvas.drawPath(buildLinePath(path, i, computePositions), paint);
                path.reset();
            }
            canvas.restoreToCount(save);
        }
    }

    /**
     * Adds a horizontal line across the full content width at the pixel y of the pair starting at
     * index i, which must be even; it appends to the path, so callers reset it first.
     */
    public Path buildLinePath(Path path, int i, float[] points) {
        ViewPortHandler chartTransform = (ViewPortHandler) this.viewPort;
        float left = chartTransform.contentRect.left;
        int yIndex = i + 1;
        path.moveTo(left, points[yIndex]);
        path.lineTo(chartTransform.contentRect.right, points[yIndex]);
        return path;
    }

    public void drawLimitLines(Canvas canvas) {
        ArrayList limitLines = this.settings.limitLines;
        if (limitLines != null && limitLines.size() > 0) {
            float[] points = this.limitPoints;
            int i = 0;
            // Both slots are cleared before the loop; each enabled line then overwrites the y slot
            // with its own value before mapping.
            points[0] = 0.0f;
            points[1] = 0.0f;
            Path path = this.limitPath;
            path.reset();
            while (i < limitLines.size()) {
                LimitLine limitLine = (LimitLine) limitLines.get(i);
                if (limitLine.componentEnabled) {
                    int save = canvas.save();
                    RectF bounds = this.limitBounds;
                    ViewPortHandler chartTransform = (ViewPortHandler) this.viewPort;
                    bounds.set(chartTransform.contentRect);
                    // A negative inset grows the clip vertically by the line width, so a limit
                    // line on the top or bottom edge is not cut in half.
                    bounds.inset(0.0f, -limitLine.lineWidth);
                    canvas.clipRect(bounds);
                    Paint paint = this.limitLinePaint;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(limitLine.color);
                    paint.setStrokeWidth(limitLine.lineWidth);
                    paint.setPathEffect(limitLine.dashEffect);
                    points[1] = limitLine.value;
                    this.transformer.pointValuesToPixel(points);
                    path.moveTo(chartTransform.contentRect.left, points[1]);
                    path.lineTo(chartTransform.contentRect.right, points[1]);
                    canvas.drawPath(path, paint);
                    path.reset();
                    String label = limitLine.label;
                    if (label != null && !label.equals("")) {
                        paint.setStyle(limitLine.style);
                        paint.setPathEffect(null);
                        paint.setColor(limitLine.textColor);
                        paint.setTypeface(limitLine.typeface);
                        paint.setStrokeWidth(0.5f);
                        paint.setTextSize(limitLine.textSize);
                        float measureTextHeight = TextMeasureUtils.measureTextHeight(paint, label);
                        float scaleForDensity = TextMeasureUtils.scaleForDensity(4.0f) + limitLine.xOffset;
                        float labelOffset = limitLine.lineWidth + measureTextHeight + limitLine.yOffset;
                        int position = limitLine.decimalPlaces;
                        // The code picks the label corner: 3 is right and above, 4 right and
                        // below, 1 left and above, anything else left and below. Above puts the
                        // baseline at the line's y minus lineWidth and yOffset; below adds
                        // lineWidth, text height and yOffset.
                        if (position == 3) {
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, chartTransform.contentRect.right - scaleForDensity, (points[1] - labelOffset) + measureTextHeight, paint);
                        } else if (position == 4) {
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, chartTransform.contentRect.right - scaleForDensity, points[1] + labelOffset, paint);
                        } else if (position == 1) {
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, chartTransform.contentRect.left + scaleForDensity, (points[1] - labelOffset) + measureTextHeight, paint);
                        } else {
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, chartTransform.contentRect.left + scaleForDensity, points[1] + labelOffset, paint);
                        }
                    }
                    // Restoring per line keeps each limit line's clip from narrowing the next one.
                    canvas.restoreToCount(save);
                }
                i++;
            }
        }
    }

    public RectF getClipRect() {
        RectF content = this.clipBounds;
        content.set(((ViewPortHandler) this.viewPort).contentRect);
        // Widens the clip vertically by the grid line width, as for limit lines, so grid lines on
        // the content edges are drawn whole.
        content.inset(0.0f, -axis.gridLineWidth);
        return content;
    }
}
