/*
 * A deferred task carrying a hovered item and its menu. When run, it first closes the cascade
 * entry after it, then performs the item.
 */
package unnamed;

/**
 * Run after a pointer rests on a menu item: closes the menu shown after it and opens the item's submenu.
 */
public final class MenuHoverAction implements Runnable {
    public final MenuItemHoverListener listener;
    public final CascadeEntry next;
    public final MenuItemModel item;
    public final MenuModel menu;
    public final int kind;

    public MenuHoverAction(MenuItemHoverListener listener, CascadeEntry next, MenuItemModel item, MenuModel menu, int kind) {
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            // next is null when no menu follows; close is called with closeAllMenus false.
            next.menu.close(false);
        }
        // Flag 4 is passed on unchanged, whereas a row click in MenuPresenter passes 0.
        menu.performItemAction(item, 4);
    }
}
