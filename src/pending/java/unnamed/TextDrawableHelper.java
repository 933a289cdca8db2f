/*
 * Keeps the paint, the current text appearance and a cached text width for a text drawable, and
 * reports appearance changes to a weakly held delegate. applyTextAppearance reconfigures the paint
 * and marks the width stale, and measureTextWidth measures again only when the width is stale.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * A helper class to contain some fields and methods that text drawables need.
 */
public final class TextDrawableHelper
{

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public final FontCallback fontCallback = new FontCallback(1, this);

    /**
     * Held weakly so this helper does not keep the delegate reachable; every use checks for null.
     */
    public WeakReference<TextDrawableDelegate> textDrawableDelegateWeakReference = new WeakReference<>(null);

    public TypefacePainter textAppearance;

    public float textWidth;
    public boolean textWidthDirty = true;

    public TextDrawableHelper( TextDrawableDelegate delegate )
    {
        textDrawableDelegateWeakReference = new WeakReference<>( delegate );
    }

    public final float measureTextWidth( String text )
    {
        // While the width is not stale, the cached value is returned whatever text is passed; null
        // text measures as 0.
        if ( !textWidthDirty )
        {
            return textWidth;
        }
        textWidth = text == null ? 0 : textPaint.measureText( (CharSequence) text, 0, text.length() );
        textWidthDirty = false;
        return textWidth;
    }

    public final void applyTextAppearance( TypefacePainter textAppearance, Context context )
    {
        // Reapplying the same appearance instance does nothing. A null appearance leaves the paint
        // unchanged but still notifies the delegate.
        if ( this.textAppearance != textAppearance )
        {
            this.textAppearance = textAppearance;
            if ( textAppearance != null )
            {
                TextPaint textPaint = this.textPaint;
                textAppearance.updateMeasureState( context, textPaint, fontCallback );
                TextDrawableDelegate delegate = textDrawableDelegateWeakReference.get();
                if ( delegate != null )
                {
                    // The paint takes the delegate's drawable state between the measure-state and
                    // draw-state updates.
                    textPaint.drawableState = delegate.getState();
                }
                textAppearance.updateDrawState( context, textPaint, fontCallback );
                textWidthDirty = true;
            }
            TextDrawableDelegate delegate = textDrawableDelegateWeakReference.get();
            if ( delegate != null )
            {
                // Make sure the delegate is notified about the latest text appearance, even if
                // there is no font that is retrieved asynchronously.
                delegate.onTextSizeChange();
                delegate.onStateChange(delegate.getState());
            }
        }
    }

}
