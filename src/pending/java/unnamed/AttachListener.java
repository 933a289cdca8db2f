/*
 * Sets up an exposed dropdown's text field when TextInputLayout attaches one. It first checks the
 * field type, then wires the delegate's shared listeners onto the field and adjusts the layout's
 * end and error icons.
 */
package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Runs when a text field is attached to the layout of an exposed dropdown: the field must be an
 * AutoCompleteTextView, and it gets the dropdown's listeners, popup background and accessibility
 * delegate.
 */
public final class AttachListener implements TextInputLayout.OnEditTextAttachedListener {
    public final ExposedDropdownDelegate owner;
    public final int kind;

    public AttachListener(ExposedDropdownDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onEditTextAttached(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        // Any other field type, or no field at all, fails at once with a RuntimeException.
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        AutoCompleteTextView field = (AutoCompleteTextView) editText;
        ExposedDropdownDelegate delegate = this.owner;
        // Only a field that is not editable gets the delegate's popup background.
        if (!ExposedDropdownDelegate.isEditable(field)) {
            field.setDropDownBackgroundDrawable(delegate.arrowDrawable);
        }
        // The three listeners come from the delegate, so every field attached through it shares
        // the same instances.
        field.setOnTouchListener(delegate.touchListener);
        field.setOnFocusChangeListener(delegate.focusListener);
        field.setOnDismissListener(delegate.dismissListener);
        field.setThreshold(0);
        layout.setEndIconCheckable(true);
        layout.setErrorIconDrawable(null);
        // The field named textWatcher is passed as the accessibility delegate, so it must be an
        // AccessibilityDelegateCompat.
        ViewCompat.setAccessibilityDelegate(field, delegate.textWatcher);
        layout.setEndIconVisible(true);
    }
}
