/*
 * Draws a text badge on a shape background whose edge carries an arc-shaped offset treatment,
 * placed relative to an anchor rectangle. draw scales the badge around its horizontal center and
 * pivotY, shifts it sideways by getEdgeOffset and lifts it, then paints the shape and the centered
 * text. onBoundsChange rebuilds the edge treatment so the arc moves opposite to that shift,
 * clamped to the badge width. The intrinsic size follows the text width plus padding, never below
 * the minimums.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class BadgeTextDrawable extends ShapeAppearanceDrawable implements TextDrawableCallback {
    public final Context context;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textState;
    public final DispatchListener badgeState;
    public final Rect anchorBounds = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotY = 0.5f;
    public float alpha = 1.0f;
    public CharSequence text;
    public int horizontalPadding;
    public int edgeMargin;
    public int edgeInset;
    public int minWidth;
    public int minHeight;
    public int cornerRadius;

    public BadgeTextDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.textState = new TextDrawableHelper(this);
        this.badgeState = new DispatchListener(2, this);
        this.context = context;
        TextPaint textPaint = this.textState.textPaint;
        // Gives the text paint the screen density, which the paint uses when text is measured and
        // drawn.
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float edgeOffset = this.getEdgeOffset();
        // Lifts the badge by r(√2 − 1). For example, cornerRadius 10 gives about −4.14.
        float translateY = (float) -(Math.sqrt(2.0) * ((double) this.cornerRadius) - ((double) this.cornerRadius));
        // The scale pivot is the horizontal center and the pivotY fraction of the height, so 0.5
        // scales about the middle.
        canvas.scale(this.scaleX, this.scaleY, this.getBounds().left + (this.getBounds().width() * 0.5f), this.getBounds().top + (this.getBounds().height() * this.pivotY));
        canvas.translate(edgeOffset, translateY);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = this.getBounds();
            float centerY = (float) bounds.centerY();
            TextDrawableHelper helper = this.textState;
            Paint textPaint = helper.textPaint;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            textPaint.getFontMetrics(fontMetrics);
            // Centers the text vertically: ascent is negative and descent positive, so subtracting
            // their mean from centerY puts the glyph middle on the center. For example, ascent −20
            // and descent 6 give a baseline at centerY + 7.
            int baseline = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            TypefacePainter bsaParser = helper.textAppearance;
            TextPaint textPaint2 = helper.textPaint;
            // Drawable state, text appearance and alpha are applied to the paint only when a text
            // appearance is set; otherwise the paint is used as it stands.
            if (bsaParser != null) {
                textPaint2.drawableState = this.getState();
                bsaParser = helper.textAppearance;
                FontCallback callback = helper.fontCallback;
                bsaParser.updateTextPaint(this.context, textPaint2, callback);
                textPaint2.setAlpha((int) (this.alpha * 255.0f));
            }
            CharSequence text = this.text;
            // The paint is center-aligned from the constructor, so x is the horizontal center.
            canvas.drawText(text, 0, text.length(), (float) bounds.centerX(), (float) baseline, textPaint2);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) Math.max(this.textState.textPaint.getTextSize(), (float) this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        // For example, padding 8, text 30 wide and minWidth 20 give max(46, 20) = 46.
        float width = (float) (this.horizontalPadding * 2);
        CharSequence sequence = this.text;
        return (int) Math.max(width + (sequence == null ? 0.0f : this.textState.measureTextWidth(sequence.toString())), (float) this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        ShapeModelBuilder builder = drawableState.shapeAppearanceModel.toBuilder();
        builder.edgeTreatment = this.buildShapeModel();
        this.setShapeAppearanceModel(builder.build());
    }

    /**
     * Returns a negative shift when the badge's right edge plus margin and inset passes the
     * anchor's right edge; that case is checked first. Returns a positive shift when the badge's
     * left edge sits left of the anchor's left minus margin plus inset, and 0 otherwise. For
     * example, anchor right 100, bounds right 110, margin 4 and inset 2 give −16.
     */
    public final float getEdgeOffset() {
        int offset;
        Rect rect = this.anchorBounds;
        if (rect.right - this.getBounds().right - this.edgeMargin - this.edgeInset < 0) {
            offset = rect.right - this.getBounds().right - this.edgeMargin - this.edgeInset;
        } else if ((rect.left - this.getBounds().left) - this.edgeMargin + this.edgeInset <= 0) {
            return 0.0f;
        } else {
            offset = (rect.left - this.getBounds().left) - this.edgeMargin + this.edgeInset;
        }
        return (float)offset;
    }

    public final OffsetEdge buildShapeModel() {
        float edgeOffset = -this.getEdgeOffset();
        // Half of the width left after the arc's span r√2; the arc offset is clamped to plus or
        // minus this value. For example, width 40 and radius 10 give about 12.93.
        float clampedOffset = (float) ((double) this.getBounds().width() - Math.sqrt(2.0) * ((double) this.cornerRadius)) / 2.0f;
        return new OffsetEdge(new ArcShape(this.cornerRadius), Math.min(Math.max(edgeOffset, -clampedOffset), clampedOffset));
    }
}
