/*
 * Tints a color for elevation using theme attributes read once in the constructor; the overlay
 * color is layered over the color only when the overlay is enabled and the color, made opaque,
 * equals the theme surface color.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.jaldalin.app.cn.R;

public final class ElevationOverlayHelper {
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayHelper(Context context) {
        TypedValue typedValueEnabled = ThemeAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves with type 18 and nonzero data; unresolved
        // colors fall back to 0.
        boolean overlayEnabled = typedValueEnabled != null && typedValueEnabled.type == 18 && typedValueEnabled.data != 0;
        this.enabled = overlayEnabled;
        TypedValue typedValueColor = ThemeAttributes.resolve(context, R.attr.elevationOverlayColor);
        this.overlayColor = typedValueColor != null ? typedValueColor.data : 0;
        TypedValue typedValueSurface = ThemeAttributes.resolve(context, R.attr.colorSurface);
        this.surfaceColor = typedValueSurface != null ? typedValueSurface.data : 0;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int blendElevation(int baseColor, float elevationDp) {
        if (this.enabled && ColorMath.withAlpha(baseColor, 255) == this.surfaceColor) {
            float tonalOverlay;
            if (this.density <= 0.0f || elevationDp <= 0.0f) {
                tonalOverlay = 0.0f;
            } else {
                // Overlay fraction is (4.5 ln(1 + elevation/density) + 2)/100, capped at 1; for
                // example elevation 8 at density 2 gives ln 5 of about 1.609, so about 0.092.
                float ln = (float) Math.log1p(elevationDp / this.density);
                tonalOverlay = Math.min((4.5f * ln + 2.0f) / 100.0f, 1.0f);
            }
            int surfaceRgb = ColorMath.withAlpha(baseColor, 255);
            int blended = ColorBlend.layer(surfaceRgb, tonalOverlay, this.overlayColor);
            // Keeps the base color's original alpha.
            return ColorMath.withAlpha(blended, Color.alpha(baseColor));
        }
        return baseColor;
    }
}
