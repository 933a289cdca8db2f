/*
 * A chart renderer that draws nothing and reports empty bounds. computeRect lets the parent class
 * run first and then overwrites the rectangle with zeros.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZeroBoundsRenderer extends ChartRenderer2 {

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha) {
    }

    @Override
    public final void computeRect(RectF rect, Matrix matrix, boolean includeMatrix) {
        super.computeRect(rect, matrix, includeMatrix);

        // This is set after the super call, so whatever the parent class wrote into rect is
        // replaced.
        float zero = 0;
        rect.set(zero, zero, zero, zero);
    }

    public ZeroBoundsRenderer(Og0 host, Sb0 model) {
        super(host, model);
    }
}
