/*
 * Wraps a ListItemBinding as a RecyclerView view holder whose item view is the binding's root.
 */
package unnamed;

public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public BindingViewHolder(ListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
