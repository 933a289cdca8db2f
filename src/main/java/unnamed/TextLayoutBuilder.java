/*
 * Builds an Android StaticLayout from public fields whose defaults are set in the constructor: the
 * whole text, normal alignment, unlimited lines, no extra spacing, padding included and no
 * ellipsis. Callers adjust the fields, then build() fixes up the text, width and end index. It
 * passes the settings to StaticLayout.Builder, setting spacing, ellipsis and hyphenation only when
 * they differ from the defaults or apply.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutBuilder {
    public Layout.Alignment alignment;
    public TextUtils.TruncateAt ellipsize;
    public int end;
    public int hyphenationFrequency;
    public boolean includePad;
    public boolean isRtl;
    public int maxLines;
    public final TextPaint paint;
    public float spacingAdd;
    public float spacingMult;
    public CharSequence text;
    public final int width;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        // 1 equals Layout.HYPHENATION_FREQUENCY_NORMAL.
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        // The constructor reads text.length(), so text can be null only if set later; a null text
        // then yields an empty layout.
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to 0 before it reaches the layout.
        int maxWidth = Math.max(0, this.width);
        CharSequence string = this.text;
        // Single-line text is shortened to fit the width before layout, which can make it shorter
        // than end.
        if (this.maxLines == 1) {
            string = TextUtils.ellipsize(string, this.paint, maxWidth, this.ellipsize);
        }
        // For example, 20 characters ellipsized to 12 with end 20 gives end 12. The clamped value
        // is written back to the field, so later builds keep it.
        int iMin = Math.min(string.length(), this.end);
        this.end = iMin;
        // Right-to-left single-line text switches to ALIGN_OPPOSITE. The change stays in the field
        // for later builds.
        if (this.isRtl) {
            if (this.maxLines == 1) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
        }
        StaticLayout.Builder builderObtain = StaticLayout.Builder.obtain(string, 0, iMin, this.paint, maxWidth);
        builderObtain.setAlignment(this.alignment);
        builderObtain.setIncludePad(this.includePad);
        builderObtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            builderObtain.setEllipsize(truncateAt);
        }
        builderObtain.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        // Spacing is set only when it differs from the defaults of 0 added and a 1.0 multiplier.
        if (f != 0.0f || this.spacingMult != 1.0f) {
            builderObtain.setLineSpacing(f, this.spacingMult);
        }
        // Hyphenation is applied only when more than one line is allowed.
        if (this.maxLines > 1) {
            builderObtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return builderObtain.build();
    }
}
