/*
 * A pen row binding whose views arrive typed from the layout: image buttons for the first two
 * buttons and a ConstraintLayout for the third, all handed unchanged to the parent. It adds the
 * identifier field and reports nothing to data binding: no pending work, variables or observed
 * fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The list_item_insulin_pen binding built from the layout; identifier is the bound pen's serial.
 */
public class ListItemInsulinPenBindingImpl extends ListItemInsulinPenBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public String identifier;
    public long mDirtyFlags;

    public ListItemInsulinPenBindingImpl(Object bindingComponent, View root, ImageButton primaryButton, ImageButton secondaryButton,
            ImageView penColorImage, ConstraintLayout tertiaryButton, TextView penNameText, TextView insulinText, TextView titleText) {
        super(bindingComponent, root, primaryButton, secondaryButton, penColorImage, tertiaryButton, penNameText, insulinText, titleText);
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever reported as pending. Values reach the views only through a direct
        // executeBindings call, such as the one setLastDose makes.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
