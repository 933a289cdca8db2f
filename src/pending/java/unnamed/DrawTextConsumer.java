/*
 * Draws a text label on a canvas at a per-call x and a y fixed at construction, using the
 * renderer's label paint; the text and the x come in as the two BiConsumer arguments.
 */
package unnamed;

import android.graphics.Canvas;

import io.reactivex.rxjava3.functions.BiConsumer;

public final class DrawTextConsumer implements BiConsumer {
    public final Canvas canvas;
    public final float y;
    public final TimeAxisRenderer renderer;

    public DrawTextConsumer(TimeAxisRenderer renderer, Canvas canvas, float v) {
        this.renderer = renderer;
        this.canvas = canvas;
        this.y = v;
    }

    @Override
    public final void accept(Object text, Object v) {
        this.canvas.drawText((String) text, (float) ((Float) v), this.y, this.renderer.labelPaint);
    }
}
