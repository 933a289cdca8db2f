/*
 * List adapter tied to an ActivityChooserView. Row views are inflated from the chooser's list-item
 * layout using the chooser's context, and each position's id is the position itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.ActivityChooserView;

import com.jaldalin.app.cn.R;

public final class ActivityChooserAdapter extends BaseAdapter {
    public final ActivityChooserView chooserView;

    public ActivityChooserAdapter(ActivityChooserView activityChooserView) {
        this.chooserView = activityChooserView;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        throw null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is the position unchanged, so position 3 has id 3.
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View chooser = this.chooserView;
        // A recycled view is reused only when its id is the list-item id. Anything else, including
        // null, is replaced by a fresh inflation with attachToRoot false, which leaves adding the
        // row to the list.
        if (view == null || view.getId() != R.id.list_item) {
            view = LayoutInflater.from(chooser.getContext()).inflate(R.layout.abc_activity_chooser_view_list_item, viewGroup, false);
        }
        chooser.getContext().getPackageManager();
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        getItem(i);
        throw null;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        // The list sizes its pools of recycled views by this count.
        return 3;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        throw null;
    }
}
