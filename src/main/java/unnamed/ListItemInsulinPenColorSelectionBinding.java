/*
 * Binds one colour card by writing straight to its views, outside data binding's rebind cycle.
 * bind finds the name view by tag, and the constructor finds the pen image the same way. The two
 * setters then push a drawable and a name directly into those views. executeBindings and the other
 * binding hooks do nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_insulin_pen_color_selection (one colour card of the wizard): the colour's
 * name and the pen drawn in that colour.
 */
public class ListItemInsulinPenColorSelectionBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView colorNameText;
    public final ImageView penImage;
    public long mDirtyFlags;

    public ListItemInsulinPenColorSelectionBinding(Object bindingComponent, View root, TextView colorNameText) {
        super(bindingComponent, root, 0);
        this.colorNameText = colorNameText;
        // Found by tag binding_2. The lookup gives null when the root has no such view, and
        // setColorDrawable needs the view to be present.
        this.penImage = root.findViewWithTag("binding_2");
    }

    /** Binds an inflated list_item_insulin_pen_color_selection, whose name view carries the tag binding_1. */
    @NonNull
    public static ListItemInsulinPenColorSelectionBinding bind(@NonNull View root) {
        // Passes no binding component. The name view is looked up by tag here rather than passed
        // in by the caller.
        return new ListItemInsulinPenColorSelectionBinding(null, root, root.findViewWithTag("binding_1"));
    }

    /** The pen drawn in the card's colour. */
    public void setColorDrawable(android.graphics.drawable.Drawable drawable) {
        penImage.setImageDrawable(drawable);
    }

    /** The colour's name shown on the card. */
    public void setColorName(String name) {
        // Applied at once, with no dirty flag and no rebind request.
        colorNameText.setText(name);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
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
