/*
 * overrideTheme is a mutable public field read on every getTheme call, so changing it affects
 * later callers; null falls back to the wrapped context's theme.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * A context that answers with overrideTheme, when set, instead of its base context's theme.
 */
public final class ThemedContext extends ContextWrapper {
    public Resources.Theme overrideTheme;

    public ThemedContext(Context base) {
        super(base);
    }

    @Override
    public Resources.Theme getTheme() {
        return overrideTheme != null ? overrideTheme : super.getTheme();
    }
}
