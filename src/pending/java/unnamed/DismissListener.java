package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener, TextInputLayout.OnEndIconChangedListener {
	public final ExposedDropdownDelegate owner;

	public DismissListener(ExposedDropdownDelegate owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		// Sets ignoreNextTouch and records the dismissal time before marking the popup closed.
		this.owner.ignoreNextTouch = true;
		this.owner.lastTouchTime = System.currentTimeMillis();
		this.owner.setPopupShowing(false);
	}

	/**
	 * When the dropdown icon (end icon mode 3) is replaced, its listeners leave the text field.
	 */
	@Override
	public final void onEndIconChanged(TextInputLayout layout, int previousIcon) {
		EditText editText = layout.getEditText();
		if (editText instanceof AutoCompleteTextView && previousIcon == 3) {
			AutoCompleteTextView field = (AutoCompleteTextView) editText;
			field.setOnTouchListener(null);
			field.setOnFocusChangeListener(null);
			field.setOnDismissListener(null);
		}
	}
}
