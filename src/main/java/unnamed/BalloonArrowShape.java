/*
 * The path is rebuilt on every resize and drawn twice: filled white, then outlined gray over the
 * same path. draw changes the style and colour of the paint it is given and leaves them that way.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Background of the note balloon: a rounded box with a small arrow under it, arrowLeft pixels
 * from the box's left edge, pointing down at the chart marker.
 */
public final class BalloonArrowShape extends Shape {
    private static final float ARROW_SIZE = 16f;
    private static final float CORNER = 12f;

    public final float arrowLeft;
    private final Path path = new Path();

    public BalloonArrowShape(float arrowLeft) {
        this.arrowLeft = arrowLeft;
    }

    @Override
    protected void onResize(float width, float height) {
        path.reset();
        // The bottom ARROW_SIZE pixels are kept for the arrow, so the rounded box ends above them.
        float boxBottom = height - ARROW_SIZE;
        path.addRoundRect(new RectF(0f, 0f, width, boxBottom), CORNER, CORNER, Path.Direction.CW);
        // Keeps the 32 px arrow base inside the width: with width 200, arrowLeft 5 puts the tip at
        // 16 and arrowLeft 300 puts it at 184. Below a width of 32 the max wins and the tip stays
        // at 16.
        float tip = Math.max(ARROW_SIZE, Math.min(arrowLeft, width - ARROW_SIZE));
        path.moveTo(tip - ARROW_SIZE, boxBottom);
        path.lineTo(tip, height);
        path.lineTo(tip + ARROW_SIZE, boxBottom);
        path.close();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // The stroke goes second so the outline lies on top of the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawPath(path, paint);
    }
}
