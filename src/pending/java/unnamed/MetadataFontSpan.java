/*
 * Replaces the spanned text with a single glyph described by a FontMetadata. getSize sets the
 * scale from the paint's line height and table field 14, then returns the width from field 12
 * times that scale. draw temporarily swaps the glyph's typeface into the paint, draws two chars
 * taken from the glyph array, and restores the previous typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class MetadataFontSpan extends ReplacementSpan {
    public final FontMetadata metadata;
    /**
     * Reused by every getSize call and overwritten each time with the paint's current metrics.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Set again on each getSize call before it is used.
     */
    public float scale = 1.0f;

    public MetadataFontSpan(FontMetadata metadata) {
        Exceptions2.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Telemetry.getInstance().getClass();
        FontMetadata fontMetadata = this.metadata;
        ClientTimeout clientTimeout = fontMetadata.textData;
        Typeface typeface = (Typeface) clientTimeout.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each glyph takes two chars, so glyphIndex 5 draws chars 10 and 11, placed on baseline y.
        int glyphOffset = fontMetadata.glyphIndex * 2;
        canvas.drawText((char[]) clientTimeout.glyphs, glyphOffset, 2, x, y, paint);
        // Restores the previous typeface so later text drawn with this paint is unaffected.
        paint.setTypeface(previousTypeface);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int sizeValue;
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // With ascent -40 and descent 10, the line height is 50.
        float lineHeight = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        FontMetadata fontMetadata = this.metadata;
        FlatTable table = fontMetadata.getTable();
        int offset = table.offset(14);
        // A missing field reads as 0. With a stored value of 100 and a line height of 50, the
        // scale is 0.5.
        short baseValue = offset != 0 ? ((ByteBuffer) table.buffer).getShort(offset + table.position) : (short) 0;
        this.scale = lineHeight / baseValue;
        // Field 14 is read once more; the value is not used.
        FlatTable rereadTable = fontMetadata.getTable();
        int rereadOffset = rereadTable.offset(14);
        if (rereadOffset != 0) {
            ((ByteBuffer) rereadTable.buffer).getShort(rereadOffset + rereadTable.position);
        }
        FlatTable sizeTable = fontMetadata.getTable();
        int sizeOffset = sizeTable.offset(12);
        if (sizeOffset != 0) {
            sizeValue = ((ByteBuffer) sizeTable.buffer).getShort(sizeOffset + sizeTable.position);
        } else {
            sizeValue = 0;
        }
        // With field 12 equal to 80 and a scale of 0.5, the width is 40; the fraction is dropped
        // by the cast to short.
        short scaledSize = (short) (sizeValue * this.scale);
        // fm is null when only the width is wanted. Otherwise the paint's metrics are copied so
        // the line keeps the normal text height.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return scaledSize;
    }
}
