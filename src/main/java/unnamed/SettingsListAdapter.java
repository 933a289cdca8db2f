/*
 * RecyclerView adapter for settings rows that diffs its items with a DiffCallbackAdapter built
 * with 3. onCreateViewHolder inflates settings_list_item through data binding into a
 * SettingsViewHolder. onBindViewHolder then puts the SettingsItem at each position into that
 * holder's binding and sets the row's long-click listener from the item.
 */
package unnamed;

import androidx.recyclerview.widget.ListAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaldalin.app.cn.R;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsListAdapter extends ListAdapter {
    public SettingsListAdapter() {
        super(new DiffCallbackAdapter(3));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater fromContext = LayoutInflater.from(parent.getContext());
        // Touches the binding class before inflating; the value is not used.
        int id = SettingsItemBinding.bindingId;
        SettingsItemBinding inflate = (SettingsItemBinding) DataBindingUtil.inflate(
                fromContext,
                R.layout.settings_list_item,
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
        return new SettingsViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The holder must be a SettingsViewHolder, as onCreateViewHolder makes, or the cast
        // throws.
        SettingsViewHolder viewHolder = (SettingsViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        SettingsItem item = (SettingsItem) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        SettingsItemBinding binding = viewHolder.binding;
        binding.setItem(item);
        // Set on every bind because rows are recycled; this replaces any listener left over from
        // an earlier item.
        binding.getRoot().setOnLongClickListener(item.longClickListener);
        // Applies the new item immediately instead of on the next frame, so the row is measured
        // with the current data.
        binding.executePendingBindings();
    }
}
