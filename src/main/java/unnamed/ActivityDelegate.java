/*
 * Keeps the window given at construction and leaves it to subclasses to decide how an action menu
 * is closed.
 */
package unnamed;

import android.view.Window;

/**
 * The part of an activity that owns its window and action menus.
 */
public abstract class ActivityDelegate {
    public final Window window;

    public ActivityDelegate(Window window) {
        this.window = window;
    }

    public abstract void checkCloseActionMenu(MenuModel menu);
}
