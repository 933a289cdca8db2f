/*
 * List adapter for insulin selection rows. It gives PenListAdapter a DiffCallbackAdapter built
 * with 6 and returns the TriFunction from the constructor as its delegate. Each row is inflated
 * from list_item_insulin_selection through data binding and wrapped in an
 * InsulinSelectionViewHolder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaldalin.app.cn.R;
import kotlin.jvm.internal.Intrinsics;

public final class InsulinSelectionAdapter extends PenListAdapter {

    public final TriFunction selectionState;

    public InsulinSelectionAdapter(TriFunction selectionState) {
        super(new DiffCallbackAdapter(6));
        this.selectionState = selectionState;
    }

    @Override
    public final TriFunction createDelegate() {
        return selectionState;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater fromContext = LayoutInflater.from(parent.getContext());

        // Touches the binding class before inflating; the value is not used.
        int id = ListItemInsulinSelectionBinding.bindingId;
        // attachToParent is false because RecyclerView attaches the row itself; attaching here as
        // well would add the view twice.
        ListItemInsulinSelectionBinding binding = (ListItemInsulinSelectionBinding) androidx.databinding.DataBindingUtil.inflate(fromContext, R.layout.list_item_insulin_selection, parent, false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
        return new InsulinSelectionViewHolder(binding);
    }
}
