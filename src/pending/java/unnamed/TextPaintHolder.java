/*
 * Holds a TextPaint created with each instance and preset to a 10-pixel text size.
 */
package unnamed;

import android.text.TextPaint;

public final class TextPaintHolder implements TextPaintSource {

    public static final ThreadLocal localPaint = new ThreadLocal();
    public final TextPaint textPaint;

    public TextPaintHolder() {
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setTextSize(10.0F);
    }

}
