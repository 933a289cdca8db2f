/*
 * Binds one row of the alarm sound list and routes row clicks to the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the alarm sound picker; a click moves the selection to this row. */
public final class PickerHolder extends RecyclerView.ViewHolder {
    public final SetupSoundListItemBinding binding;

    public PickerHolder(SoundListAdapter adapter, SetupSoundListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The listener is kind 1 and holds both the holder and the adapter.
        binding.getRoot().setOnClickListener(new ViewClickListener(1, this, adapter));
    }
}
