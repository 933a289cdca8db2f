package unnamed;

import android.graphics.Typeface;

/**
 * Three typefaces kept together. The fields cannot be reassigned after construction.
 */
public final class FontSet {

    public final Typeface regular;
    public final Typeface bold;
    public final Typeface italic;

    public FontSet(Typeface regular, Typeface bold, Typeface italic) {
        this.regular = regular;
        this.bold = bold;
        this.italic = italic;
    }
}
