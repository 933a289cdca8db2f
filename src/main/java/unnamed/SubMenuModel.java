/*
 * Ties a submenu back to where it opens from: the parent menu and the opening item, both fixed at
 * construction.
 */
package unnamed;

/**
 * A submenu: the item that opens it and the menu it belongs to.
 */
public abstract class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItemModel item;

    public SubMenuModel(MenuModel parentMenu, MenuItemModel item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }
}
