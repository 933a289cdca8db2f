package unnamed;

/**
 * A menu: closes, and gives the menu at the root of its submenu chain.
 */
public abstract class MenuModel implements android.view.Menu {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean closeAllMenus);

    public abstract boolean performItemAction(MenuItemModel item, int flags);
}
