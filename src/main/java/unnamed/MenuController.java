/*
 * Pairs a window callback with a menu that subclasses supply.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

/**
 * A panel menu with the window callback that fills and prepares it.
 */
public abstract class MenuController {
    /**
     * Fixed at construction; the menu itself comes from subclasses through getMenu.
     */
    public final Window.Callback callback;

    public MenuController(Window.Callback callback) {
        this.callback = callback;
    }

    public abstract Menu getMenu();
}
