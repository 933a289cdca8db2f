package unnamed;

public final class BindingViewHolder extends androidx.recyclerview.widget.o {
    public final ListItemBinding binding;

    public BindingViewHolder(ListItemBinding binding) {
        super(binding.e);
        this.binding = binding;
    }
}
