/*
 * Passes all twelve views straight to ScreenBinding and adds only a dirty flag. executeBindings
 * clears the flag, and invalidateAll sets it and requests a pass, so the flag only tracks whether
 * a pass is due. The binding takes no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_insulin_pen_settings_insulin (a pen's insulin setting): the two buttons, the
 * three insulin groups (image, layout, list) and the progress bar; its fragment fills them.
 */
public class FragmentInsulinPenSettingsInsulinBinding extends ScreenBinding {
    /** No views with ids beyond the tagged ones. */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public FragmentInsulinPenSettingsInsulinBinding(Object bindingComponent, View root, Button primaryButton, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, Button secondaryButton, LinearLayout firstLayout, LinearLayout secondLayout,
            LinearLayout thirdLayout, ProgressBar progressBar, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList) {
        // The arguments go through in the constructor's own order, so each view reaches
        // ScreenBinding in the position it was given.
        super(bindingComponent, root, primaryButton, firstImage, secondImage, thirdImage, secondaryButton, firstLayout, secondLayout,
                thirdLayout, progressBar, firstList, secondList, thirdList);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts false, because the constructor never calls invalidateAll, and turns true only
            // between an invalidateAll and the next bind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 and asks for a pass, which only clears it again.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
