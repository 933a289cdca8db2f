package unnamed;

/**
 * One shown level of a cascading menu: its popup window, its menu and the side (1 right, 0 left)
 * the next submenu opens on. All three fields are fixed at construction.
 */
public final class CascadeEntry {
    public final MenuModel menu;
    public final androidx.appcompat.widget.MenuPopupWindow popup;
    public final int position;

    public CascadeEntry(androidx.appcompat.widget.MenuPopupWindow popup, MenuModel menu, int position) {
        this.popup = popup;
        this.menu = menu;
        this.position = position;
    }
}
