/*
 * RecyclerView adapter for a list of AlarmMenuItem entries held with a click callback.
 * onCreateViewHolder inflates the alarm settings row through data binding and wraps it in a
 * CardHolder that keeps a reference to this adapter. onBindViewHolder puts the item at each
 * position into that holder's binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;


import com.jaldalin.app.cn.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class MenuAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final List menuItems;
    public final Function1 clickListener;

    /**
     * Both arguments must be non-null. The Intrinsics checks throw on null.
     */
    public MenuAdapter(ArrayList menuList, AlarmMenuListener onClick) {
        Intrinsics.checkNotNullParameter(menuList, "menuList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.menuItems = menuList;
        this.clickListener = onClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.menuItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        // The cast assumes the holder was made by onCreateViewHolder below.
        CardHolder viewHolder = (CardHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Position i must lie within the list size, or get throws.
        AlarmMenuItem menuItem = (AlarmMenuItem) this.menuItems.get(i);
        viewHolder.binding.setItem(menuItem);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int noId = RowAlarmSettingsListItemBinding.NO_ID;
        // attachToRoot is false because RecyclerView attaches the row view itself.
        RowAlarmSettingsListItemBinding binding = (RowAlarmSettingsListItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.row_alarm_settings_list_item, parent, false, null);
        // Throws if inflation returned null.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new CardHolder(this, binding);
    }
}
