/*
 * Builds Typefaces with the android.graphics.fonts Font and FontFamily builders. m wraps a single
 * font resource. k builds a family from resource entries, and l builds one from files opened
 * through the ContentResolver. k and l both choose the family member nearest the requested style
 * through createBestMatchFont and styleDistance, then pass that style to CustomFallbackBuilder.
 * Failures give null, and q always throws.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FontProviderApi29 extends Bt0 {
    public static int styleDistance(FontStyle required, FontStyle given) {
        // Counts weight difference in steps of 100 (integer division) and adds 2 when slant
        // differs; for example, required 700 upright against given 400 italic scores 300/100 + 2 =
        // 5.
        return Math.abs(required.getWeight() - given.getWeight()) / 100 + (required.getSlant() == given.getSlant() ? 0 : 2);
    }

    public static Font createBestMatchFont(FontFamily fontFamily, int style) {
        // Bit 1 of style selects weight 700 instead of 400, and bit 2 selects slant 1 instead of
        // 0.
        FontStyle fontStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        Font bestFont = fontFamily.getFont(0);
        int bestScore = styleDistance(fontStyle, bestFont.getStyle());
        // Scanning starts from font 0, and a strict less-than keeps the earliest font when scores
        // tie.
        for (int index = 1; index < fontFamily.getSize(); index++) {
            Font candidate = fontFamily.getFont(index);
            int candidateScore = styleDistance(fontStyle, candidate.getStyle());
            if (candidateScore < bestScore) {
                bestScore = candidateScore;
                bestFont = candidate;
            }
        }
        return bestFont;
    }

    @Override
    public final Typeface m(Context context, Resources resources, int resourceId, String path, int cookieCookie) {
        try {
            // Any exception while loading or building returns null.
            Font font = new Font.Builder(resources, resourceId).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface k(Context context, bM family, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            for (cM fontFile : family.a) {
                try {
                    // An entry that fails with IOException is skipped; the first font that loads
                    // starts the family builder, because FontFamily.Builder needs an initial font.
                    Font font = new Font.Builder(resources, fontFile.f).setWeight(fontFile.b).setSlant(fontFile.c ? 1 : 0).setTtcIndex(fontFile.e).setFontVariationSettings(fontFile.d).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                }
            }
            // Null when no entry loaded, including when the list is empty.
            if (builder == null) {
                return null;
            }
            FontFamily fontFamily = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(createBestMatchFont(fontFamily, style).getStyle()).build();
        } catch (Exception e2) {
            return null;
        }
    }

    @Override
    public final Typeface l(Context context, eM[] files, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (eM file : files) {
                try {
                    // Files are opened read-only; a null descriptor skips that file.
                    ParcelFileDescriptor pfd = resolver.openFileDescriptor(file.a, "r", null);
                    if (pfd != null) {
                        try {
                            Font font = new Font.Builder(pfd).setWeight(file.c).setSlant(file.d ? 1 : 0).setTtcIndex(file.b).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(font);
                            } else {
                                builder.addFont(font);
                            }
                        } catch (Throwable th) {
                            // If building fails, the descriptor is closed before rethrowing, and a
                            // failure to close is attached as suppressed.
                            try {
                                pfd.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            // A rethrown IOException skips only this file; any other exception
                            // reaches the outer catch and returns null.
                            throw th;
                        }
                    }
                    if (pfd != null) {
                        // Each descriptor is closed once its font has been built.
                        pfd.close();
                    }
                } catch (IOException e) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily fontFamily = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(createBestMatchFont(fontFamily, style).getStyle()).build();
        } catch (Exception e3) {
            return null;
        }
    }

    @Override
    public final eM q(int style, eM[] fonts) {
        // Always throws, whatever the arguments.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
