/*
 * A menu item reduced to a fixed id and a mutable action-button flag.
 */
package unnamed;

/**
 * A menu item with its id.
 */
public class MenuItemModel {
    public final int id;

    /** Set when the item shows as an action button rather than in the overflow. */
    public boolean actionButton;

    public MenuItemModel(int id) {
        this.id = id;
    }

    /**
     * Returns the flag, which is false until it is set.
     */
    public boolean isActionButton() {
        return actionButton;
    }
}
