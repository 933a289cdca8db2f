/*
 * A plain holder with no logic. Whoever opens or closes the popups sets and clears these fields,
 * and nothing here keeps them consistent.
 */
package unnamed;

/**
 * Presents a menu in the action bar: its menu, the submenu it opened, and its callback.
 */
public class ActionMenuPresenter {
    public MenuModel menu;
    public int openSubMenuId;
    public MenuPresenterCallback callback;
    /** The callback the presenter's popups report to. */
    public MenuPresenterCallback popupCallback;
    /** The overflow button and the menu view the popups anchor to. */
    public android.view.View overflowButton;
    public Object menuView;
    /** The overflow popup and the action-button submenu popup while shown. */
    public Object overflowPopup;
    public Object actionButtonPopup;
    /** The posted runnable that opens the overflow popup; null when none is pending. */
    public Runnable postedOpenRunnable;
}
