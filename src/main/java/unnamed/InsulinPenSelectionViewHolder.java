/*
 * Card holder for the pen list. bind draws the pen's logo and uses the pen's name as the
 * accessibility description.
 */
package unnamed;

import com.torvodor.app.insulinpens.models.Pen;
import com.torvodor.app.insulinpens.models.PenInfo;

/**
 * Holder of one pen card of the wizard: shows the pen's logo, named by the pen.
 */
public final class InsulinPenSelectionViewHolder extends PenViewHolder {
    public static final Companion Companion = new Companion();
    public final ListItemInsulinPenSelectionBinding binding;

    public InsulinPenSelectionViewHolder(ListItemInsulinPenSelectionBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(Pen pen) {
        // Only PenInfo items are valid here; any other Pen fails the cast.
        binding.penImage.setImageDrawable(((PenInfo) pen).getLogoDrawable(itemView.getContext()));
        binding.penImage.setContentDescription(pen.getName());
        // Applies the bound changes at once, so the card is correct before the list measures it.
        binding.executePendingBindings();
    }

    public static final class Companion {
    }
}
