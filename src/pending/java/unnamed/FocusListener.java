/*
 * Makes the layout's end icon follow the text field's focus. When focus is lost, it also hides the
 * popup and clears the owner's ignoreNextTouch flag.
 */
package unnamed;

import android.view.View;

/**
 * Focus listener of an exposed dropdown's text field: losing focus closes the popup.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ExposedDropdownDelegate owner;

    public FocusListener(int kind, ExposedDropdownDelegate owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Runs in both directions, so gaining focus activates the icon as well as losing it
        // deactivating it.
        this.owner.textInputLayout.setEndIconActivated(hasFocus);
        if (!hasFocus) {
            this.owner.setPopupShowing(false);
            // Reset only on focus loss; gaining focus leaves the flag as the touch handling set
            // it.
            this.owner.ignoreNextTouch = false;
        }
    }
}
