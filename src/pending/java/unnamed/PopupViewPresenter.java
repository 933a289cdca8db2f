/*
 * Adapts three kinds of view to ViewHolderBase's popup calls. Kind 0 wraps an ActionMenuItemView,
 * kind 1 an OverflowButton, and higher kinds an ActivityChooserView. getPopup, showOverflow and
 * showPopup each switch on kind and cast view to match.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;

public final class PopupViewPresenter extends ViewHolderBase {

    public final int kind;
    public final View view;

    /**
     * The caller chooses kind, and view2 must match the type that kind casts to. view3 goes to the
     * base class.
     */
    public PopupViewPresenter(View view2, View view3, int i) {
        super(view3);
        this.kind = i;
        this.view = view2;
    }

    /**
     * Always kind 0, with the menu item view serving both as base view and target.
     */
    public PopupViewPresenter(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    @Override
    public final ViewTarget getPopup() {
        switch (this.kind) {
            case 0:
                // Reaches the popup through the item's callback, its widget and that widget's
                // helper; any null link yields null.
                PopupCallback callback = ((ActionMenuItemView) this.view).m;
                ViewTarget viewTarget = null;
                if (callback != null) {
                    PopupHelper helper = ((ToolbarHolder) callback).widget.u;
                    if (helper != null) {
                        viewTarget = helper.getPopup();
                    }
                }
                return viewTarget;
            case 1:
                PopupHelper helper2 = ((OverflowButton) this.view).d.t;
                if (helper2 == null) {
                    return null;
                }
                return helper2.getPopup();
            default:
                return ((ActivityChooserView) this.view).getListPopupWindow();
        }
    }

    @Override
    public final boolean showOverflow() {
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.view;
                ItemInvoker invoker = actionMenuItemView.k;
                // Returns true only if the invoker accepted the item and the popup is now showing.
                if (invoker == null || !invoker.invokeItem(actionMenuItemView.h)) {
                    return false;
                }
                ViewTarget popup = getPopup();
                if (popup == null || !popup.isShowing()) {
                    return false;
                }
                return true;
            case 1:
                ((OverflowButton) this.view).d.p();
                return true;
            default:
                ActivityChooserView activityChooserView = (ActivityChooserView) this.view;
                // Throws IllegalStateException when b() is false and k is true; otherwise returns
                // true.
                if (!activityChooserView.b() && activityChooserView.k) {
                    activityChooserView.a.getClass();
                    throw new IllegalStateException("No data model. Did you call #setDataModel?");
                }
                return true;
        }
    }

    @Override
    public boolean showPopup() {
        switch (this.kind) {
            case 1:
                androidx.appcompat.widget.a presenter = ((OverflowButton) this.view).d;
                boolean z = true;
                // Kind 1 returns false and does nothing when presenter.v is already set; otherwise
                // it calls c() and returns true.
                if (presenter.v != null) {
                    z = false;
                } else {
                    presenter.c();
                }
                return z;
            case 2:
                ((ActivityChooserView) this.view).a();
                return true;
            default:
                // Kind 0 and any kind above 2 fall back to the base showPopup.
                return super.showPopup();
        }
    }
}
