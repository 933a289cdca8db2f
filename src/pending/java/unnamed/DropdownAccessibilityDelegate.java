/*
 * Accessibility delegate for a text field used as an exposed dropdown menu. It makes a
 * non-editable field present itself as a spinner, and when touch exploration is on it turns an
 * accessibility click into the same touch handling the dropdown uses. All state is read from the
 * ExposedDropdownDelegate passed in, including its text input layout and its accessibility
 * manager.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownAccessibilityDelegate extends TextInputAccessibilityDelegate {
	public final ExposedDropdownDelegate helper;

	public DropdownAccessibilityDelegate(ExposedDropdownDelegate compoundButtonDelegate, TextInputLayout textInputLayout) {
		super(textInputLayout);
		this.helper = compoundButtonDelegate;
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
		super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
		// A field that cannot be typed into is announced with Spinner's class name, so
		// accessibility services describe it as a dropdown.
		if (!ExposedDropdownDelegate.isEditable(this.helper.textInputLayout.getEditText())) {
			accessibilityNodeInfoCompat.setClassName(Spinner.class.getName());
		}
		// When the node's text is itself the hint, the separate hint text is cleared.
		if (accessibilityNodeInfoCompat.unwrap().isShowingHintText()) {
			accessibilityNodeInfoCompat.unwrap().setHintText(null);
		}
	}

	@Override
	public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
		super.onPopulateAccessibilityEvent(view, accessibilityEvent);
		EditText editText = this.helper.textInputLayout.getEditText();
		// This check runs for every event type, so an edit text that is not an
		// AutoCompleteTextView throws here even for events that would otherwise be ignored.
		if (!(editText instanceof AutoCompleteTextView)) {
			throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
		}
		AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
		// Only click events reach the touch handler, and only when touch exploration is on and the
		// field is not editable. Every other event returns after the superclass has populated it.
		if (accessibilityEvent.getEventType() != AccessibilityEvent.TYPE_VIEW_CLICKED || !this.helper.accessibilityManager.isTouchExplorationEnabled() || ExposedDropdownDelegate.isEditable(this.helper.textInputLayout.getEditText())) {
			return;
		}
		ExposedDropdownDelegate.handleTouch(this.helper, autoCompleteTextView);
	}
}
