/*
 * Abstract base holding a shared typeface and pending font callback; subclasses define
 * recalculate.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Draws a text that collapses between two sizes; keeps the typeface and the pending font callback.
 */
public abstract class CollapsingText {
    public FontCallback fontCallback;
    public Typeface typeface;

    public abstract void recalculate();
}
