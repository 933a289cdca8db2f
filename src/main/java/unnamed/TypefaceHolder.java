/*
 * Keeps a typeface and a font callback in public mutable fields; subclasses implement refresh to
 * redraw with whatever typeface is stored.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * A text owner's current typeface and the font callback that may still replace it.
 */
public abstract class TypefaceHolder {
    public FontCallback fontCallback;
    public Typeface typeface;

    // redraws with the current typeface
    public abstract void refresh();
}
