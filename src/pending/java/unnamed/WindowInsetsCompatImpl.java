/*
 * Wraps platform WindowInsets and computes stable insets lazily, caching them until they are
 * replaced through setStableInsets. Consume calls delegate to the platform object and wrap its
 * result in a new InsetsWrapper.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl extends InsetsImplBase {
    public InsetBounds stableInsets;

    public WindowInsetsCompatImpl(InsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
        this.stableInsets = null;
    }

    public WindowInsetsCompatImpl(InsetsWrapper wrapper, WindowInsetsCompatImpl windowInsetsCompatImpl) {
        super(wrapper, windowInsetsCompatImpl);
        this.stableInsets = null;
        // The copy keeps the source's cached stable insets, including any value set explicitly.
        this.stableInsets = windowInsetsCompatImpl.stableInsets;
    }

    @Override
    public InsetsWrapper consumeStableInsets() {
        // The platform returns new insets with the stable part consumed; this object is left
        // unchanged.
        return InsetsWrapper.wrap(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public InsetsWrapper consumeSystemWindowInsets() {
        return InsetsWrapper.wrap(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final InsetBounds getStableInsets() {
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.platformInsets;
            // Read once from the four platform stable-inset values; later calls return the cached
            // bounds.
            this.stableInsets = InsetBounds.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetBounds insets) {
        // Replaces the cache, so getStableInsets returns this value without reading the platform
        // insets.
        this.stableInsets = insets;
    }
}
