/*
 * Gets and sets the MenuItemData bound to an implementing object.
 */
package unnamed;

public interface MenuItemView {
    MenuItemData getItemData();

    void setItemData(MenuItemData menuItemData);
}
