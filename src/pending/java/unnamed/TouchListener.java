/*
 * Hands the finger-lift of a touch on the dropdown's text field to the owner's static handleTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Touch listener of an exposed dropdown's text field: lifting the finger toggles the popup.
 */
public final class TouchListener implements View.OnTouchListener {
    public final ExposedDropdownDelegate owner;
    public final int kind;

    public TouchListener(ExposedDropdownDelegate owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The cast assumes the listener is attached only to an AutoCompleteTextView; any other
            // view throws ClassCastException.
            ExposedDropdownDelegate.handleTouch(this.owner, (AutoCompleteTextView) view);
        }
        // Returning false leaves the event unconsumed, so the text view still handles the touch
        // itself.
        return false;
    }
}
