/*
 * Holds the paint, text direction, break strategy and hyphenation frequency that shape precomputed
 * text, built either from explicit values or from a PrecomputedText.Params. equals and hashCode
 * compare the paint by its text attributes rather than by identity, so two distinct TextPaint
 * objects configured alike count as equal. toString prints the same attributes along with font
 * variation settings.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutParams {

    /**
     * Kept by reference, so later changes to the paint change this object's equality and hash
     * results.
     */
    public final TextPaint textPaint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and above the values are also passed through Api29Compat's builder; the fields
        // are assigned the same way on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29Compat.apply(Api29Compat.newBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
        }
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies the four values out of the platform params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TextLayoutParams)) return false;
        TextLayoutParams that = (TextLayoutParams) other;
        if (this.breakStrategy != that.breakStrategy) return false;
        if (this.hyphenationFrequency != that.hyphenationFrequency) return false;
        Paint paint = this.textPaint;
        Paint otherPaint = that.textPaint;
        // Float attributes are compared with !=, so they must match exactly, and a NaN text size
        // never equals itself.
        if (paint.getTextSize() != otherPaint.getTextSize()) return false;
        if (paint.getTextScaleX() != otherPaint.getTextScaleX()) return false;
        if (paint.getTextSkewX() != otherPaint.getTextSkewX()) return false;
        if (paint.getLetterSpacing() != otherPaint.getLetterSpacing()) return false;
        // TextUtils.equals treats two null feature settings as equal.
        if (!TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()))
            return false;
        if (paint.getFlags() != otherPaint.getFlags()) return false;
        if (!paint.getTextLocales().equals(otherPaint.getTextLocales())) return false;
        // A null typeface matches only another null typeface.
        if (paint.getTypeface() == null) {
            if (otherPaint.getTypeface() != null) return false;
        } else if (!paint.getTypeface().equals(otherPaint.getTypeface())) {
            return false;
        }
        // Text direction is compared by reference, so both sides must hold the same heuristic
        // object.
        return this.textDirection == that.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes the paint attributes, the elegant-text-height flag, the text direction and both
        // integers; floats and ints are boxed into the array.
        return HashUtils.hash(new Object[]{this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency)});
    }

    @Override
    public final String toString() {
        // Lists the paint attributes, including font variation settings, followed by the direction
        // and the two integers.
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=").append(this.textPaint.getTextSize());
        sb.append(", textScaleX=").append(this.textPaint.getTextScaleX());
        sb.append(", textSkewX=").append(this.textPaint.getTextSkewX());
        sb.append(", letterSpacing=").append(this.textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=").append(this.textPaint.isElegantTextHeight());
        sb.append(", textLocale=").append(this.textPaint.getTextLocales());
        sb.append(", typeface=").append(this.textPaint.getTypeface());
        sb.append(", variationSettings=").append(this.textPaint.getFontVariationSettings());
        sb.append(", textDir=").append(this.textDirection);
        sb.append(", breakStrategy=").append(this.breakStrategy);
        sb.append(", hyphenationFrequency=").append(this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
