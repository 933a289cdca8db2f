/*
 * Runs a menu popup owned by an ActionMenuPresenter in one of two modes, set by which constructor
 * is used: the whole overflow menu (kind 1) or a submenu opened from an item (kind 0). Both
 * constructors store the presenter's popup callback and pass it to the inherited popup when one
 * exists. handleDismiss uses kind to clear the matching presenter state before running the base
 * dismiss logic.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jaldalin.app.cn.R;

public final class OverflowMenuPopup extends MenuPopupController {
    
    /**
     * 1 from the overflow-menu constructor, 0 from the submenu constructor; these are the only two
     * values, so the default branch in handleDismiss handles kind 1.
     */
    public final int kind;
    
    public final ActionMenuPresenter menuPresenter;

    public OverflowMenuPopup(ActionMenuPresenter menuPresenter, Context context, MenuModel menu, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, menu, context, view, true);
        this.kind = 1;
        this.menuPresenter = menuPresenter;
        // Gravity.END
        this.dropDownGravity = 8388613;
        // The callback is kept in presenterCallback and also set on the popup right away when the
        // popup already exists.
        final MenuPresenterCallback callback = (this.presenterCallback = menuPresenter.popupCallback);
        final MenuPresenter popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public OverflowMenuPopup(ActionMenuPresenter menuPresenter, Context context, SubMenuModel subMenuBuilder, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, subMenuBuilder, context, view, false);
        this.kind = 0;
        this.menuPresenter = menuPresenter;
        // Only a submenu whose item is not shown as an action button is re-anchored: to the
        // overflow button, or to the menu view when there is no overflow button.
        if (!subMenuBuilder.item.isActionButton()) {
            View view2;
            if ((view2 = menuPresenter.overflowButton) == null) {
                view2 = (View)menuPresenter.menuView;
            }
            this.anchorView = view2;
        }
        final MenuPresenterCallback callback = (this.presenterCallback = menuPresenter.popupCallback);
        final MenuPresenter popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void handleDismiss() {
        switch (kind) {
            default: {
                // Kind 1 closes the presenter's whole menu when it has one, then drops the
                // presenter's overflowPopup reference before the base dismiss runs.
                final ActionMenuPresenter menuPresenter = this.menuPresenter;
                final MenuModel menu = menuPresenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                menuPresenter.overflowPopup = null;
                super.handleDismiss();
                return;
            }
            case 0: {
                // Kind 0 resets only the presenter's submenu state, clearing actionButtonPopup and
                // setting openSubMenuId back to 0; the menu is not closed here.
                final ActionMenuPresenter menuPresenter = this.menuPresenter;
                menuPresenter.actionButtonPopup = null;
                menuPresenter.openSubMenuId = 0;
                super.handleDismiss();
                return;
            }
        }
    }
}
