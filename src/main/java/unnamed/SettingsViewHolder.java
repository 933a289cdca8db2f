/*
 * Keeps the row binding with the holder, so the adapter can rebind it without looking the views up
 * again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the settings lists. */
public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final SettingsItemBinding binding;

    public SettingsViewHolder(SettingsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
