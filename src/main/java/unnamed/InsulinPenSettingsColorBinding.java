/*
 * Data-binding class for a screen with a toolbar, top text, progress bar, list and next buttons;
 * its views come from the constructor, and a static table gives each layout view id an index. No
 * values are bound into views, so executeBindings only resets the dirty bits, while invalidateAll
 * sets them and asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel;

public final class InsulinPenSettingsColorBinding extends RecyclerScreenBinding {
    /**
     * Filled once at class load with indices 1 to 8; an id not listed in the static block has no
     * entry.
     */
    public static final SparseIntArray VIEW_ID_INDEX;
    /**
     * Bit set of pending changes, read and written inside synchronized(this) in each method shown;
     * zero means nothing is waiting.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.insulinPenSettingsColor_toolbar, 1);
        sparseIntArray.put(R.id.topText, 2);
        sparseIntArray.put(R.id.insulinPenSettingsColor_progressBar, 3);
        sparseIntArray.put(R.id.insulinPenSettingsColor_recyclerView, 4);
        sparseIntArray.put(R.id.insulinPenSettingsColor_buttonRow, 5);
        sparseIntArray.put(R.id.insulinPenSettingsColor_buttonNext_blue, 6);
        sparseIntArray.put(R.id.insulinPenSettingsColor_button_space, 7);
        sparseIntArray.put(R.id.insulinPenSettingsColor_buttonNext_grey, 8);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean z;
        // Only variable id 15 is accepted; the value is cast to the selection view model, so
        // another type throws ClassCastException, and any other id returns false.
        if (15 == i) {
            IPSelectionViewModel penSelectionUiState = (IPSelectionViewModel) obj;
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public InsulinPenSettingsColorBinding(View view, Button button, Button button2, ProgressBar progressBar, RecyclerView recyclerView, Object obj) {
        super(view, button, button2, progressBar, recyclerView, obj);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 2 marks the binding dirty before requestRebind() runs; hasPendingBindings() then reports
            // pending changes until executeBindings() clears them.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
