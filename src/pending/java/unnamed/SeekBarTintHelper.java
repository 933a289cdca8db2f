/*
 * Reads a seek bar's drawable attributes from XML: it sets the bar's thumb and keeps a second
 * drawable, with its tint settings, in thumbDrawable. applyThumbTint applies the stored tint list
 * and mode to a mutated copy of that drawable. drawTickMarks paints the drawable at evenly spaced
 * steps across the padded width. Until loadFromAttributes sets thumbDrawable, drawTickMarks draws
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarTintHelper extends ActionModeCallback2 {
    public Drawable thumbDrawable;
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;

    public final SeekBar seekBar;

    public SeekBarTintHelper(SeekBar view) {
        super(1, view);
        this.seekBar = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);

        final Context context = this.seekBar.getContext();

        // Indexes below are positions in SeekBarStyleable.ATTRS: 0 becomes the bar's thumb, 1 is
        // kept in thumbDrawable, and 2 and 3 hold its tint list and tint mode.
        final int[] attrsValue = SeekBarStyleable.ATTRS;
        final LazyPenDetails a = LazyPenDetails.obtainStyledAttributes(context,
                attrs, attrsValue, defStyleAttr, 0);
        TagStore.recordAttributes(
                this.seekBar, this.seekBar.getContext(), attrsValue, attrs, (TypedArray) a.typedArray,
                defStyleAttr);

        final Drawable drawable = a.getDrawable(0);
        if (drawable != null) {
            this.seekBar.setThumb(drawable);
        }

        final Drawable thumb = a.getDrawableIfPresent(1);
        // The previous drawable's callback is cleared so that it stops invalidating the seek bar.
        if (thumbDrawable != null) {
            thumbDrawable.setCallback(null);
        }
        thumbDrawable = thumb;
        // The new drawable invalidates the seek bar through its callback, and it takes the bar's
        // tint and drawable state before the explicit tint is applied.
        if (thumb != null) {
            thumb.setCallback(this.seekBar);
            DrawableSupport.setTint(thumb, ViewCompatHelper.getTintList(this.seekBar));
            if (thumb.isStateful()) {
                thumb.setState(this.seekBar.getDrawableState());
            }
            // This call sees only tint flags set earlier. The tint attributes are read below,
            // which is why applyThumbTint runs again at the end.
            applyThumbTint();
        }
        this.seekBar.invalidate();

        final TypedArray typedArray = (TypedArray) a.typedArray;
        if (typedArray.hasValue(3)) {
            thumbTintMode = TintModeUtils.parseTintMode(typedArray.getInt(3, -1),
                    thumbTintMode);
            hasThumbTintMode = true;
        }

        if (typedArray.hasValue(2)) {
            thumbTintList = a.getColorStateList(2);
            hasThumbTint = true;
        }

        a.recycle();

        applyThumbTint();
    }

    public final void applyThumbTint() {
        if (thumbDrawable != null && (hasThumbTint || hasThumbTintMode)) {
            // mutate gives the drawable its own state, so tinting it leaves other drawables from
            // the same resource unchanged.
            thumbDrawable = thumbDrawable.mutate();
            if (hasThumbTint) {
                DrawableTint.setTintList(this.thumbDrawable, thumbTintList);
            }
            if (hasThumbTintMode) {
                DrawableTint.setTintMode(this.thumbDrawable, thumbTintMode);
            }
            if (thumbDrawable.isStateful()) {
                thumbDrawable.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (thumbDrawable != null) {
            final int count = this.seekBar.getMax();
            // With a max of 0 or 1, nothing is drawn.
            if (count > 1) {
                final int w = thumbDrawable.getIntrinsicWidth();
                final int h = thumbDrawable.getIntrinsicHeight();
                // A negative intrinsic size means the drawable has none, so the half-extent falls
                // back to 1. Bounds centered on the origin center each copy on the current
                // translation point.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                thumbDrawable.setBounds(-halfW, -halfH, halfW, halfH);

                // Example: a width of 500 with 25 padding on each side and a max of 9 gives
                // (500-25-25)/9 = 50 pixels between steps.
                final float spacing = ((float)
                        (this.seekBar.getWidth() - this.seekBar.getPaddingLeft()
                                - this.seekBar.getPaddingRight())) / count;
                final int saveCount = canvas.save();
                canvas.translate(this.seekBar.getPaddingLeft(), this.seekBar.getHeight() / 2);
                // Draws count + 1 copies, one at each end plus one at each step between. Drawing
                // starts at the left padding, at the vertical center.
                for (int i = 0; i <= count; i++) {
                    thumbDrawable.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                // Restoring to the saved count undoes all the translations made in the loop.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
