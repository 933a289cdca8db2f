/*
 * Helpers that lay out text the way a given TextView would. createStaticLayout copies the view's
 * line spacing multiplier, extra spacing and font padding into a StaticLayout built with the
 * caller's paint, width and alignment. getMaxLines reads the view's line limit.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class TextLayoutCompat {
    public static StaticLayout createStaticLayout(CharSequence text,
                                           Layout.Alignment alignment, int width, TextView textView, TextPaint textPaint) {
        // Taking the spacing from the view keeps the layout's line heights equal to those the view
        // draws, so measurements made on the layout match the view.
        float spacingMultiplier = textView.getLineSpacingMultiplier();
        float spacingAdd = textView.getLineSpacingExtra();
        boolean includePad = textView.getIncludeFontPadding();
        return new StaticLayout(/* source= */ text,
                /* paint= */ textPaint,
                /* width= */ width,
                /* align= */  alignment,
                /* spacingmult= */ spacingMultiplier,
                /* spacingadd= */ spacingAdd,
                /* includepad= */ includePad);
    }

    public static int getMaxLines(TextView textView) {
        return textView.getMaxLines();
    }
}
