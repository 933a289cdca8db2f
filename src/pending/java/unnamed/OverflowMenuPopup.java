package unnamed;

import android.content.Context;
import android.view.View;

import com.jaldalin.app.cn.R;

public final class OverflowMenuPopup extends MenuPopupController {
    
    public final int kind;
    
    public final androidx.appcompat.widget.a menuPresenter;

    public OverflowMenuPopup(androidx.appcompat.widget.a menuPresenter, Context context, MenuModel menu, View view) {
        this.kind = 1;
        this.menuPresenter = menuPresenter;
        super(R.attr.actionOverflowMenuStyle, 0, menu, context, view, true);
        // Gravity.END
        this.dropDownGravity = 8388613;
        final PopupCallback callback = (PopupCallback) (this.presenterCallback = menuPresenter.x);
        final MenuPopupView popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public OverflowMenuPopup(androidx.appcompat.widget.a menuPresenter, Context context, SubMenuBuilder subMenuBuilder, View view) {
        this.kind = 0;
        this.menuPresenter = menuPresenter;
        super(R.attr.actionOverflowMenuStyle, 0, subMenuBuilder, context, view, false);
        if (!subMenuBuilder.item.isActionButton()) {
            View view2;
            if ((view2 = menuPresenter.j) == null) {
                view2 = (View)menuPresenter.h;
            }
            this.anchorView = view2;
        }
        final PopupCallback callback = (PopupCallback) (this.presenterCallback = menuPresenter.x);
        final MenuPopupView popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void handleDismiss() {
        switch (kind) {
            default: {
                final androidx.appcompat.widget.a menuPresenter = this.menuPresenter;
                final MenuModel menu = menuPresenter.c;
                if (menu != null) {
                    menu.close(true);
                }
                menuPresenter.t = null;
                super.handleDismiss();
                return;
            }
            case 0: {
                final androidx.appcompat.widget.a menuPresenter = this.menuPresenter;
                menuPresenter.u = null;
                menuPresenter.y = 0;
                super.handleDismiss();
                return;
            }
        }
    }
}
