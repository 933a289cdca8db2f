/*
 * Watches one sheet behaviour and answers a collapsed or half-expanded state by setting it back to
 * expanded. kind is stored but never read here.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Keeps a bottom sheet at its full height: a collapse or half-open state opens it fully again. */
class SheetStateCallback(
    private val behavior: BottomSheetBehavior<*>,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only these two states are rewritten, so hidden, dragging, settling and expanded pass
        // through and a hide still works.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
