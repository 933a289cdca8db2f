/*
 * RecyclerView adapter whose variant picks the item type. Variant 0 inflates insulin-selection
 * items and 1 inflates insulin-pen-selection items, each through data binding, wrapped in the
 * matching view holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionAdapter extends PenListAdapter {

    /** 0 lists insulins, 1 lists insulin pens. */
    public final int variant;
    /**
     * Handed back unchanged by createDelegate for either variant.
     */
    public final TriFunction listener;

    public SelectionAdapter(SelectionFunction function) {
        // Both constructors give the superclass a DiffCallbackAdapter of kind 6 and differ only in
        // the variant they set.
        super(new DiffCallbackAdapter(6));
        variant = 0;
        listener = function;
    }

    /**
     * The byte argument is never read; it only selects this constructor, which sets variant 1.
     */
    public SelectionAdapter(SelectionFunction function, byte ignored) {
        super(new DiffCallbackAdapter(6));
        variant = 1;
        listener = function;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
        (final ViewGroup parent, final int viewType) {
        // Any variant other than 0 takes the pen layout.
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");

                InsulinSelectionViewHolder.Companion.getClass();

                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final int layoutId = ListItemInsulinSelectionBinding.v;
                // attachToParent is false because RecyclerView attaches each item view itself.
                final ListItemInsulinSelectionBinding binding = (ListItemInsulinSelectionBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                    R.layout.list_item_insulin_selection, parent, false);

                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
                return new InsulinSelectionViewHolder(binding);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");

                InsulinPenSelectionViewHolder.Companion.getClass();

                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final int layoutId = ListItemInsulinPenSelectionBinding.v;
                final ListItemInsulinPenSelectionBinding binding = (ListItemInsulinPenSelectionBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                    R.layout.list_item_insulin_pen_selection, parent, false);

                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
                return new InsulinPenSelectionViewHolder(binding);
            }
        }
    }

    @Override
    public TriFunction createDelegate() {
        switch (variant) {
            case 0:
                return listener;
            default:
                return listener;
        }
    }

}
