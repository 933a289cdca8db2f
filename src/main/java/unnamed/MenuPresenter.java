/*
 * Abstract base of the popup menu presenters. Subclasses supply showing, dismissing and adapter
 * handling. The base adds the row click, which performs an item in the row's own menu, and two
 * static helpers: one decides whether icons are shown, the other measures the popup's width from
 * the adapter's rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A menu shown in popup windows (the base of the cascading menu popup): what its owner calls on
 * it, the bounds the popup grows from, a row click, and the two measures its subclasses share.
 */
public abstract class MenuPresenter implements AdapterView.OnItemClickListener {
    /** The bounds the popup's transition grows from; null when none was set. */
    public Rect epicenterBounds;

    public abstract boolean isShowing();

    public abstract void show();

    public abstract void dismiss();

    public abstract ListView getListView();

    public abstract void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    public abstract void setCallback(MenuPresenterCallback callback);

    public abstract void updateMenuAdapters(boolean notifyDataSetChanged);

    public abstract boolean onSubMenuSelected(SubMenuModel subMenu);

    public abstract boolean hasExpandableItems();

    public abstract Parcelable saveState();

    public abstract void restoreState(Parcelable state);

    public abstract void addMenu(MenuModel menu);

    public abstract void setAnchorView(View anchorView);

    public abstract void setOverlapAnchor(boolean overlapAnchor);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int xOffset);

    public abstract void setVerticalOffset(int yOffset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener dismissListener);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    /** A row click performs the clicked item in the menu the row's adapter shows. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list may wrap its adapter in a HeaderViewListAdapter. The MenuItemAdapter is
        // unwrapped to find its menu, while the item is read from the outer adapter, whose
        // positions count the headers.
        ListAdapter outer = (ListAdapter) parent.getAdapter();
        MenuItemAdapter adapter = (MenuItemAdapter) (outer instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) outer).getWrappedAdapter() : outer);
        // The item is performed in the adapter's own menu with flags 0.
        adapter.menu.performItemAction((MenuItemModel) outer.getItem(position), 0);
    }

    /** True when a visible item of the menu has an icon. */
    public static boolean shouldShowIcon(MenuModel menu) {
        // Hidden items are skipped, so a hidden item's icon does not turn icons on; an empty menu
        // gives false.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /** The widest item view of the adapter, measured unconstrained and capped at maxWidth. */
    public static int measureItemWidth(ListAdapter adapter, Context context, int maxWidth) {
        int widest = 0;
        View itemView = null;
        int itemType = 0;
        // A throwaway parent that only gives getView a ViewGroup to inflate against; it is never
        // attached.
        ViewGroup parent = new FrameLayout(context);
        // UNSPECIFIED lets each row take its natural width.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            // A row view is reused as convertView only for rows of the same view type; a type
            // change drops it, so getView inflates a fresh one.
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(unspecified, unspecified);
            int width = itemView.getMeasuredWidth();
            // The loop stops as soon as one row reaches the cap: with rows of 120, 300 and 90 and
            // a maxWidth of 280, the second row returns 280 and the third is never measured.
            if (width >= maxWidth) {
                return maxWidth;
            }
            widest = Math.max(widest, width);
        }
        // An empty adapter gives 0.
        return widest;
    }
}
