/*
 * Holds the views of one pen row and four strings that fill its text views. The setters only store
 * values, and nothing shows until executeBindings copies them into the views. setLastDose is the
 * one setter that applies the values itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_item_insulin_pen (one registered pen in the pen list): title, pen name,
 * insulin, last dose, colour image and three buttons. Set values show on executeBindings.
 */
public abstract class ListItemInsulinPenBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final View root;
    public final View primaryButton;
    public final View secondaryButton;
    public final View tertiaryButton;
    public final ImageView penColorImage;
    public final TextView penNameText;
    public final TextView insulinText;
    public final TextView titleText;
    public final TextView lastDoseText;

    /**
     * name goes to titleText, state to penNameText, detail to insulinText and value to
     * lastDoseText. getLastDose and setLastDose share value.
     */
    protected String name;
    protected String state;
    protected String detail;
    protected String value;

    public ListItemInsulinPenBinding(Object bindingComponent, View root, View primaryButton, View secondaryButton,
            ImageView penColorImage, View tertiaryButton, TextView penNameText, TextView insulinText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.penColorImage = penColorImage;
        this.penNameText = penNameText;
        this.insulinText = insulinText;
        this.titleText = titleText;
        // This view is found by tag rather than passed in, so it is null when the root has no view
        // tagged binding_10.
        this.lastDoseText = root.findViewWithTag("binding_10");
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLastDose() {
        return value;
    }

    /** The last dose text; shown at once, since it is set after the row was bound. */
    public void setLastDose(String lastDose) {
        this.value = lastDose;
        executeBindings();
    }

    @Override
    public void executeBindings() {
        titleText.setText(name);
        penNameText.setText(state);
        insulinText.setText(detail);
        // Skipped when the tagged view is absent. The other three texts are written
        // unconditionally.
        if (lastDoseText != null) {
            lastDoseText.setText(value);
        }
    }
}
