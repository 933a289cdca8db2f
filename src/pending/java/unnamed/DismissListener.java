package unnamed;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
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
}
