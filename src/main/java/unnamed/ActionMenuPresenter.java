package unnamed;

/**
 * Presents a menu in the action bar: its menu, the submenu it opened, and its callback.
 */
public class ActionMenuPresenter {
    public MenuModel menu;
    public int openSubMenuId;
    public MenuPresenterCallback callback;
}
