/*
 * Handles a touch release on an AutoCompleteTextView for an exposed-dropdown helper. On ACTION_UP
 * it clears the helper's ignore flag when the last recorded touch is more than 300 ms old, then
 * lets the helper process the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final ExposedDropdownDelegate helper;
    public final AutoCompleteTextView textView;

    public DropdownTouchListener(ExposedDropdownDelegate exposedDropdownDelegate, AutoCompleteTextView autoCompleteTextView) {
        this.helper = exposedDropdownDelegate;
        this.textView = autoCompleteTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP; all other actions pass through untouched.
        if (motionEvent.getAction() == 1) {
            ExposedDropdownDelegate exposedDropdownDelegate = this.helper;
            exposedDropdownDelegate.getClass();
            long currentTimeMillis = System.currentTimeMillis() - exposedDropdownDelegate.lastTouchTime;
            // A negative gap, from a clock that moved backward, is treated as stale too. For
            // example, a last touch 500 ms ago clears the flag, while one 200 ms ago keeps it.
            if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                exposedDropdownDelegate.ignoreNextTouch = false;
            }
            ExposedDropdownDelegate.handleTouch(exposedDropdownDelegate, this.textView);
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
