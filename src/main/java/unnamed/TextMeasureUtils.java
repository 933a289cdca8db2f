/*
 * Static helpers for chart drawing: measuring text by its ink bounds, scaling dp to pixels,
 * drawing a drawable placed by a centre point, sizing a rotated box, stepping a double upward by
 * one representable value, and rounding to one significant digit. The measuring and drawing
 * helpers write into shared static Rect buffers instead of allocating on each call. Density
 * scaling depends on displayMetrics being assigned from outside.
 */
package unnamed;


import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * Utility class for Text operations.
 */
public abstract class TextMeasureUtils {
    //region Members
    /**
     * Smallest positive float value.
     */
    public static final float MIN_POSITIVE_FLOAT;
    public static final Rect tmpTextBounds = new Rect();
    public static final Paint.FontMetrics tmpFontMetrics = new Paint.FontMetrics();
    public static final Rect tmpRect = new Rect();
    public static final DecimalValueFormatter defaultValueFormatter;
    /**
     * Stays null until assigned from outside; while it is null, scaleForDensity returns its input
     * unscaled.
     */
    public static DisplayMetrics displayMetrics;
    public static final Rect tmpDrawBounds;
    public static int minTicks;
    public static int maxTicks;
    public static final Rect tmpRect2;
    public static final Paint.FontMetrics tmpFontMetrics2;

    //region Constructors
    static {
        Double.longBitsToDouble(1L);
        MIN_POSITIVE_FLOAT = Float.intBitsToFloat(1);
        defaultValueFormatter = new DecimalValueFormatter(1);
        tmpDrawBounds = new Rect();
        minTicks = 50;
        maxTicks = 8000;
        tmpRect2 = new Rect();
        tmpFontMetrics2 = new Paint.FontMetrics();
    }
    //endregion

    //region Methods

    /**
     * Returns the height of the measured text bounds.
     * NOTE: this is an "ink" measurement, not a layout measurement;  Paint metrics functions
     * are based on the paint layout, not the "ink".
     */
    public static int measureTextHeight(Paint paint, String text) {
        Rect textBounds = tmpTextBounds;
        // Reset before measuring because the same Rect is shared by every call.
        textBounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    public static PointData measureTextSize(Paint paint, String text) {
        // Width and height are taken from the ink bounds of the whole string, e.g. bounds spanning
        // 2..42 horizontally and -30..8 vertically give 40 by 38.
        PointData size = PointData.getInstance(0.0f, 0.0f);
        size.width = 0.0f;
        size.height = 0.0f;

        Rect rect = tmpRect;
        rect.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), rect);

        size.width = rect.width();
        size.height = rect.height();

        return size;
    }

    /* converts a dimension in dp to pixels using the display density, if known */
    public static float scaleForDensity(float dimension) {
        DisplayMetrics displayMetrics = TextMeasureUtils.displayMetrics;
        // Example: density 2.0 turns 8 dp into 16 px; with no metrics the 8 comes back unchanged.
        if (displayMetrics != null) {
            dimension *= displayMetrics.density;
        }

        return dimension;
    }

    public static void drawCentered(Canvas canvas, Drawable drawable, int drawCenterX, int drawCenterY, int drawWidth, int drawHeight) {
        MPPointF center = MPPointF.getInstance(0.0f, 0.0f);

        // Integer division rounds the half-size down, e.g. centre 100 with width 21 gives a left
        // edge of 90.
        center.x = drawCenterX - drawWidth / 2;
        center.y = drawCenterY - drawHeight / 2;

        Rect bounds = tmpDrawBounds;
        // The drawable keeps its current left/top offset and only its size is replaced, so it
        // lands at the computed corner plus that offset; its bounds stay changed after the call.
        drawable.copyBounds(bounds);

        int drawLeft = bounds.left;
        int drawTop = bounds.top;

        drawable.setBounds(drawLeft, drawTop, drawLeft + drawWidth, drawTop + drawHeight);

        // Restoring to the saved count keeps the translation from affecting later drawing on the
        // same canvas.
        int savedCanvasCount = canvas.save();
        canvas.translate(center.x, center.y);
        drawable.draw(canvas);
        canvas.restoreToCount(savedCanvasCount);
    }

    /**
     * Returns the bounding box width and height of a width x height box rotated by zero radians.
     */
    public static PointData rotatedBoundsSize(float width, float height) {
        // With the angle fixed at zero, cos is 1 and sin is 0, so the result is just width by
        // height, e.g. 30 by 12 stays 30 by 12.
        double targetAngleRadians = 0.0f;
        float widthRotated = Math.abs((float) Math.cos(targetAngleRadians) * width) + Math.abs((float) Math.sin(targetAngleRadians) * height);
        float heightRotated = Math.abs(width * (float) Math.sin(targetAngleRadians)) + Math.abs(height * (float) Math.cos(targetAngleRadians));

        PointData size = PointData.getInstance(0.0f, 0.0f);

        size.width = widthRotated;
        size.height = heightRotated;

        return size;
    }

    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY)
            return d;

        // Adding 0.0 turns -0.0 into +0.0, so the bit step below goes from zero to the smallest
        // positive double instead of turning negative.
        d += 0.0d;
        // For non-negative d the raw bits grow by one; for negative d they shrink by one, which
        // lowers the magnitude and so also moves the value upward.
        return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + ((d >= 0.0d) ? +1L : -1L));
    }

    public static float roundSignificant(double value) {
        // Infinity, NaN and zero all map to 0.
        if (Double.isInfinite(value) || Double.isNaN(value) || value == 0)
            return 0;
        boolean isNegativeNumber = value < 0.0f;
        double posValue = isNegativeNumber ? -value : value;
        // numDigits is the power of ten that leaves one digit before the decimal point: 1234 gives
        // log10 about 3.09, ceil 4, numDigits -3, multiplier 0.001, round(1.234) = 1, result 1000;
        // 0.0456 gives numDigits 2 and result 0.05.
        int numDigits = 1 - (int) (float) Math.ceil((float) Math.log10(posValue));
        float multiplier = (float) (Math.pow(10, numDigits));
        return Math.round(value * multiplier) / multiplier;
    }
    //endregion

}
