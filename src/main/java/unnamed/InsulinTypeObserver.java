/*
 * One observer class serves two LiveData streams of the type selection screen, and the kind field
 * decides what a change does.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment;

import java.util.List;

/**
 * Observer of the insulin type screen's view model: kind 0 shows a new list of insulin types, kind
 * 1 enables the buttons while a type is selected.
 */
public final class InsulinTypeObserver implements Observer {
    public final IPInsulinTypeSelectionFragment fragment;
    public final int kind;

    public InsulinTypeObserver(IPInsulinTypeSelectionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Every kind other than 0 takes the default branch, not only kind 1.
        switch (this.kind) {
            case 0:
                // The value must be a List; submitList diffs it against the list already shown.
                this.fragment.getAdapter().submitList((List) value);
                return;
            default:
                // A chosen type enables the screen's buttons; none disables them.
                this.fragment.getViewModel().enabledFlag.setValue(value != null);
        }
    }
}
