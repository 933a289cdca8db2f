/*
 * Watches the popup's list. When a touch scroll starts (state 1), the popup's y must report an
 * input method mode other than 2 and have a content view. Then the q runnable is removed from u
 * and run at once, not left pending.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {

    public final ListPopupWindow popup;

    public PopupScrollListener(ListPopupWindow listPopupWindow) {
        this.popup = listPopupWindow;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 1 && this.popup.y.getInputMethodMode() != 2 && this.popup.y.getContentView() != null) {
            this.popup.u.removeCallbacks(this.popup.q);
            this.popup.q.run();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
