package unnamed;

/**
 * A menu item with its id.
 */
public class MenuItemModel {
    public final int id;

    public MenuItemModel(int id) {
        this.id = id;
    }
}
