/*
 * Wraps platform WindowInsets. CONSUMED_INSETS holds the platform's consumed insets, getInsets
 * converts the compat type mask to platform types and wraps the platform result, and attachToView
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedInsetsCompat extends WindowInsetsCompatBase {
    public static final InsetsCompat CONSUMED_INSETS;

    static {
        CONSUMED_INSETS = InsetsCompat.fromPlatformInsets(WindowInsets.CONSUMED, null);
    }

    public ConsumedInsetsCompat(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    public ConsumedInsetsCompat(InsetsCompat insetsCompat, ConsumedInsetsCompat consumedInsetsCompat) {
        super(insetsCompat, consumedInsetsCompat);
    }

    @Override
    public final void attachToView(View view) {
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.of(platformInsets.getInsets(InsetsTypeMapper.toPlatformTypes(typeMask)));
    }
}
