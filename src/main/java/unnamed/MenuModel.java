/*
 * An abstract menu on top of android.view.Menu. It adds closing, performing an item, registering
 * presenters, and reaching the root of a submenu chain.
 */
package unnamed;

/**
 * A menu: closes, and gives the menu at the root of its submenu chain.
 */
public abstract class MenuModel implements android.view.Menu {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean closeAllMenus);

    /**
     * The flags come from the caller: the hover action passes 4 and a row click passes 0.
     */
    public abstract boolean performItemAction(MenuItemModel item, int flags);

    /** Told when the menu's presentation mode changes; null when nobody listens. */
    public ActionModeInterface modeCallback;

    /** The title a popup shows above the items; null when none. */
    public CharSequence headerTitle;

    /** A popup that shows this menu starts or stops presenting it. */
    public abstract void addPresenter(MenuPresenter presenter, android.content.Context context);

    public abstract void removePresenter(MenuPresenter presenter);
}
