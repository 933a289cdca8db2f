/*
 * Entering and leaving an item arrive as a schedule and a cancel for the same menu and item.
 */
package unnamed;

/**
 * Told when the pointer enters or leaves a menu item.
 */
public interface MenuItemHoverListener {
    void scheduleItem(MenuModel menu, MenuItemModel item);

    void removeCallbacks(MenuModel menu, MenuItemModel item);
}
