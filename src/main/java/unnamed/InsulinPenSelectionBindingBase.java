/*
 * Data-binding base for the pen selection layout. It keeps the four bound views that the generated
 * subclass passes in, together with the view model variable that the layout binds to.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel;

/**
 * Views and view model of fragment_insulin_pen_selection (the wizard's pen choice): the next
 * buttons, the progress bar and the pen list.
 */
public abstract class InsulinPenSelectionBindingBase extends ViewDataBinding {
    public final Button insulinPenSelectionButtonNextBlue;
    public final Button insulinPenSelectionButtonNextGrey;
    public final ProgressBar novoInsulinPenSelectionProgressBar;
    public final RecyclerView insulinPenSelectionRecyclerView;
    /**
     * Null until setViewModel is called.
     */
    protected IPSelectionViewModel mViewModel;

    public InsulinPenSelectionBindingBase(View root, Button insulinPenSelectionButtonNextBlue, Button insulinPenSelectionButtonNextGrey,
            ProgressBar novoInsulinPenSelectionProgressBar, RecyclerView insulinPenSelectionRecyclerView, Object bindingComponent) {
        // The 0 is the number of observable local fields given to ViewDataBinding, so this layout
        // tracks none of its own.
        super(bindingComponent, root, 0);
        this.insulinPenSelectionButtonNextBlue = insulinPenSelectionButtonNextBlue;
        this.insulinPenSelectionButtonNextGrey = insulinPenSelectionButtonNextGrey;
        this.novoInsulinPenSelectionProgressBar = novoInsulinPenSelectionProgressBar;
        this.insulinPenSelectionRecyclerView = insulinPenSelectionRecyclerView;
    }

    public IPSelectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the model; no rebind is scheduled in this class.
     */
    public void setViewModel(IPSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
