package unnamed;

import com.torvodor.app.insulinpens.models.Pen;

/**
 * Holder of one insulin card: shows the item's name.
 */
public final class InsulinSelectionViewHolder extends PenViewHolder {
    public static final Companion Companion = new Companion();
    public final ListItemInsulinSelectionBinding binding;

    public InsulinSelectionViewHolder(ListItemInsulinSelectionBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(Pen pen) {
        binding.insulinNameText.setText(pen.getName());
        binding.executePendingBindings();
    }

    public static final class Companion {
    }
}
