/*
 * Wraps a font callback so that a retrieved typeface is first applied to a given TextPaint through
 * the applier, then passed on to the delegate. Failures go to the delegate unchanged, and the
 * paint is left as it was.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends BaseAnimator {
    public final TypefacePainter applier;
    public final TextPaint paint;
    public final BaseAnimator delegate;

    public TypefaceCallbackWrapper(TypefacePainter applier,
                                   TextPaint paint,
                                   BaseAnimator delegate) {
        this.applier = applier;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRequestFailed(int reason) {
        delegate.onFontRequestFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
        // The typeface is applied before forwarding, so the delegate already sees the paint
        // updated.
        applier.applyTypeface(paint, typeface);
        delegate.onFontRetrieved(typeface, fromCache);
    }
}
