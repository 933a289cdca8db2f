package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.view.View

/**
 * Function reference to the close-click handler of [IPBottomSheetDialogFragment];
 * dismisses the bottom sheet.
 */
class OnClickCloseReference(
    private val receiver: IPBottomSheetDialogFragment
) : (View) -> Unit {
    /**
     * This does not set bottomSheetClosedByApp, unlike the other click handlers.
     */
    override fun invoke(p1: View) {
        receiver.dismiss()
    }
}
