/*
 * Base holder for the pen list cards; subclasses decide how bind fills the views.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.insulinpens.models.Pen;

/**
 * Holder of one card in a PenListAdapter: binds one Pen item to its list-item binding.
 */
public abstract class PenViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public PenViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * Subclasses fill the binding's views from the given pen.
     */
    public abstract void bind(Pen pen);
}
