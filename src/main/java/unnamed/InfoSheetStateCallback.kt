/*
 * Bottom sheet callback that handles every state change the same way. It logs the kind and the new
 * state, records in App whether the sheet is now expanded, and shows or hides the close button to
 * match. Slide offsets are ignored.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torvodor.app.core.App

/**
 * Follows the new-info bottom sheet: App remembers whether it is expanded (the home screen restores
 * that state), and its close button shows only while it is expanded.
 */
class InfoSheetStateCallback(private val kind: Int, private val sheet: InfoSheetSettings) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Any state other than expanded, including dragging and settling, counts as not expanded.
        val expanded = newState == BottomSheetBehavior.STATE_EXPANDED
        Logger2.debug("New info sheet %s state %s", kind, newState)
        App.newInfoBottomSheetExpanded = expanded
        sheet.closeButton?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
