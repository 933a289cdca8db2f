/*
 * Single-callback interface that receives a retrieved typeface.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Told the typeface once a font has been retrieved.
 */
public interface TypefaceListener {
    void onFontRetrieved(Typeface typeface);
}
