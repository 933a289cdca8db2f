/*
 * A data-binding class for the scan bottom sheet that holds its child views and two bound
 * variables. It leaves setIcon, setLabel and field-change handling to a generated subclass.
 * Rebinds are requested through the library, which runs executeBindings later.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout_novopen_bottomsheet_scan (the pen scan bottom sheet): close button, pen icon,
 * sheet layout, list of result rows and title label; the icon and label are its two variables.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ImageView iconView;
    public final ConstraintLayout novoPenBottomsheetScanLayout;
    public final RecyclerView recyclerViewBottomSheetItems;
    public final TextView labelView;
    public Drawable icon;
    public String label;

    public BottomSheetBinding(Object bindingComponent, View root, ImageButton closeButton, ImageView iconView,
            ConstraintLayout layout, RecyclerView recyclerView, TextView labelView) {
        // Zero local observable fields are registered, which matches onFieldChange observing none.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.novoPenBottomsheetScanLayout = layout;
        this.recyclerViewBottomSheetItems = recyclerView;
        this.labelView = labelView;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setLabel(String label);

    /** Observes no fields; the subclass answers in its own form. */
    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Forwards the library's argument order (local id, object, field id) to the subclass's
        // order (local id, field id, object).
        return onFieldChange(localFieldId, fieldId, object);
    }

    /** A full rebind: both views are refreshed on the next frame. */
    @Override
    public void invalidateAll() {
        // Both invalidateAll and scheduleRebind end in the same requestRebind, so several requests
        // before the next frame give one rebind.
        requestRebind();
    }

    /** Asks the library to run executeBindings on the next frame. */
    public void scheduleRebind() {
        super.requestRebind();
    }

    public void notifyFieldChanged(int fieldId) {
        // Notifies observers registered through the binding's observable base for that field id.
        notifyPropertyChanged(fieldId);
    }
}
