/*
 * A list adapter over the visible items of one MenuModel. Each call rebuilds the visible list from
 * the menu, so counts and positions follow the menu's visibility at the moment of the call.
 * getView fills an optional title and icon in each row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalin.app.cn.R;

import java.util.ArrayList;

/**
 * The rows of one menu level: the menu's visible items, each in the given item layout, with its
 * icon when showIcon is set.
 */
public final class MenuItemAdapter extends BaseAdapter {
    public final MenuModel menu;
    public final LayoutInflater inflater;
    public final boolean overflowOnly;
    public final int itemLayoutRes;
    public boolean showIcon;

    public MenuItemAdapter(MenuModel menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.menu = menu;
        this.inflater = inflater;
        this.overflowOnly = overflowOnly;
        this.itemLayoutRes = itemLayoutRes;
    }

    private ArrayList<MenuItem> visibleItems() {
        // Walks every item in menu order and keeps the visible ones, so position 0 is the first
        // visible item, not menu item 0: with items A (hidden), B and C, position 0 is B.
        ArrayList<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public int getCount() {
        // The list is rebuilt on every call, so the count reflects visibility at that moment.
        return visibleItems().size();
    }

    @Override
    public MenuItem getItem(int position) {
        return visibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the item layout is inflated only when none is given.
        View view = convertView != null ? convertView : inflater.inflate(itemLayoutRes, parent, false);
        MenuItem item = getItem(position);
        TextView title = view.findViewById(R.id.title);
        // Either view may be missing from the layout, and a missing one is skipped.
        if (title != null) {
            title.setText(item.getTitle());
        }
        ImageView icon = view.findViewById(R.id.icon);
        if (icon != null) {
            // With showIcon off, the image is cleared and hidden. With it on, an item without an
            // icon also hides the view, so such rows take no icon space.
            icon.setImageDrawable(showIcon ? item.getIcon() : null);
            icon.setVisibility(showIcon && item.getIcon() != null ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
