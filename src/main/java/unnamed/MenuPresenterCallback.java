/*
 * Two callbacks a menu presenter invokes, each passed the menu it concerns.
 */
package unnamed;

/**
 * Told when a submenu opens and when a menu closes.
 */
public interface MenuPresenterCallback {
    boolean onSubMenuSelected(MenuModel menu);

    void onMenuModeChange(MenuModel menu, boolean allMenusAreClosing);
}
