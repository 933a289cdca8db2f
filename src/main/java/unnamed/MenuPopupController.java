/*
 * Holds what a popup for one menu needs, plus the popup itself while it is shown. handleDismiss
 * clears popup, so that isShowing then reports false.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows a menu in a popup anchored to a view: the popup style, the menu, the anchor, the gravity
 * it drops down with, the callback the popup reports to, and the popup while it is shown.
 */
public class MenuPopupController {
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final MenuModel menu;
    public final Context context;
    /**
     * Unlike the other settings, this field is not final, so the anchor can change after
     * construction.
     */
    public View anchorView;
    public final boolean overflowOnly;
    /** Gravity.START until set. */
    public int dropDownGravity = 8388611;
    public MenuPresenterCallback presenterCallback;
    /** The popup while it is shown; null otherwise. */
    public MenuPresenter popup;

    public MenuPopupController(int popupStyleAttr, int popupStyleRes, MenuModel menu, Context context, View anchorView, boolean overflowOnly) {
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.menu = menu;
        this.context = context;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
    }

    /** Whether the popup is up. */
    public boolean isShowing() {
        // False both when no popup exists and when one exists but is not showing.
        return popup != null && popup.isShowing();
    }

    /** The popup went away: it is let go. */
    public void handleDismiss() {
        // After this, isShowing returns false until a new popup is assigned.
        this.popup = null;
    }
}
