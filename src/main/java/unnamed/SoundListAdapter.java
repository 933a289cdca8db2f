/*
 * RecyclerView adapter over a list of AlarmSoundRequest items. Each row is inflated through data
 * binding from the sound list item layout and wrapped in a PickerHolder that also receives this
 * adapter. A row is bound by setting its item on the binding. The selected index and the click
 * callback live on the adapter, where each holder can reach them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;


import com.jaldalin.app.cn.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SoundListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * The row count and the bind positions both come from this list, so position i always reads
     * element i.
     */
    public final List soundList;
    /**
     * Unlike the list and the callback, this field is mutable; it starts at the value passed to
     * the constructor.
     */
    public int selectedIndex;
    public final Function1 onClick;

    public SoundListAdapter(ArrayList soundList, int i, Function1 onClick) {
        Intrinsics.checkNotNullParameter(soundList, "soundList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.soundList = soundList;
        this.selectedIndex = i;
        this.onClick = onClick;
    }

    @Override
    public final int getItemCount() {
        return this.soundList.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        // This cast relies on onCreateViewHolder, which only ever returns PickerHolder instances.
        PickerHolder viewHolder = (PickerHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        AlarmSoundRequest item = (AlarmSoundRequest) this.soundList.get(i);
        viewHolder.binding.setItem(item);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        int variableCount = SetupSoundListItemBinding.VARIABLE_COUNT;
        // The binding is inflated with attachToRoot false so that RecyclerView adds the row
        // itself.
        SetupSoundListItemBinding binding = (SetupSoundListItemBinding) androidx.databinding.DataBindingUtil.inflate(inflate, R.layout.setup_sound_list_item, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new PickerHolder(this, binding);
    }
}
