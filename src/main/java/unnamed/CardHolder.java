/*
 * Binds a row view and gives its root a ViewClickListener of kind 0 that holds the adapter and
 * this holder. The listener is set once, here, so rebinding the holder keeps it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the alarm settings list; a click hands the row's item to the adapter's listener. */
public final class CardHolder extends RecyclerView.ViewHolder {
    public final RowAlarmSettingsListItemBinding binding;

    public CardHolder(MenuAdapter adapter, RowAlarmSettingsListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new ViewClickListener(0, adapter, this));
    }
}
