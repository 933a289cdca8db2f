/*
 * Card holder for the insulin list. bind writes one line of text for each item and applies it at
 * once.
 */
package unnamed;

import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.Pen;

/**
 * Holder of one insulin card: shows the item's name (an insulin type's text; its name is the key pens store).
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
        // InsulinType items show their display text, and any other Pen falls back to its name, so
        // one holder serves both kinds.
        binding.insulinNameText.setText(pen instanceof InsulinType ? ((InsulinType) pen).getText() : pen.getName());
        binding.executePendingBindings();
    }

    public static final class Companion {
    }
}
