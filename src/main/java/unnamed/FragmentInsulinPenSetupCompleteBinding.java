/*
 * Holds the last step's done button, pen image and animation view as passed in, plus a view model
 * kept in a plain field. No binding method does any work, so the caller sets up the views and
 * wires the button.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of fragment_insulin_pen_setup_complete (the wizard's last step): the done button, the pen
 * image and the pen animation, with the step's view model.
 */
public class FragmentInsulinPenSetupCompleteBinding extends ViewDataBinding {
    /**
     * Created empty, so no view ids are mapped here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button completeButton;
    public final ImageView penImage;
    public final LottieAnimationView animationView;
    /**
     * Nothing in this class sets or reads the flag; it stays 0.
     */
    public long mDirtyFlags;
    private SetupCompleteViewModel viewModel;

    public FragmentInsulinPenSetupCompleteBinding(Object bindingComponent, View root, Button completeButton,
            ImageView penImage, LottieAnimationView animationView) {
        // The 0 means no observed local fields.
        super(bindingComponent, root, 0);
        this.completeButton = completeButton;
        this.penImage = penImage;
        this.animationView = animationView;
    }

    public SetupCompleteViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SetupCompleteViewModel viewModel) {
        // Only stores the model: no bind is requested, and no view reads it here.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds no work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every id, so setViewModel is the only way in for the model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
