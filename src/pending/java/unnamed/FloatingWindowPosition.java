/*
 * Horizontal position property for a view shown in its own window, backed by the window's
 * LayoutParams rather than by the view itself.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

public final class FloatingWindowPosition extends ViewPositionProperty {
    public final WindowManager.LayoutParams layoutParams;
    public final ContainerHost container;
    public final WindowManager windowManager;

    public FloatingWindowPosition(View view, CompatHolder compatHolder, WindowManager.LayoutParams layoutParams, WindowManager windowManager, ContainerHost containerHost) {
        super(view, compatHolder);
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.container = containerHost;
    }

    @Override // unnamed.ViewPositionProperty
    public final float getX() {
        return this.layoutParams.x;
    }

    @Override // unnamed.ViewPositionProperty
    public final void setX(float f) {
        WindowManager.LayoutParams params = this.layoutParams;
        params.x = (int) f;
        this.windowManager.updateViewLayout(this.container.getContainerView(), params);
    }
}
