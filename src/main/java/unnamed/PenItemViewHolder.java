/*
 * A pen list adapter builds this holder, and the row's views call its three two-argument callbacks
 * for settings, info and last-scan text.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of the pen list, with the callbacks its buttons and last dose text use.
 */
public final class PenItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The Companion class has no members.
     */
    public static final Companion Companion = new Companion();

    public final ListItemInsulinPenBinding binding;
    public final TwoArgInvoker onClickSettings;
    public final TwoArgInvoker onClickInfo;
    public final TwoArgInvoker processLastScanText;

    public PenItemViewHolder(ListItemInsulinPenBinding binding, TwoArgInvoker onClickSettings, TwoArgInvoker onClickInfo,
            TwoArgInvoker processLastScanText) {
        // The binding's root becomes the holder's itemView.
        super(binding.root);
        this.binding = binding;
        this.onClickSettings = onClickSettings;
        this.onClickInfo = onClickInfo;
        this.processLastScanText = processLastScanText;
    }

    public static final class Companion {
    }
}
