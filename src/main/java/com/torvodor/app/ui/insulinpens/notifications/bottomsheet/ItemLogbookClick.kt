/*
 * Handles a click that leaves the bottom sheet for the logbook. It finishes the host activity,
 * marks the sheet as closed by the app with no pending upload, and starts the logbook with
 * CLEAR_TOP.
 */
package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.content.Intent
import android.view.View
import com.torvodor.app.core.App
import com.torvodor.app.ui.logbook.LogbookListActivity

class ItemLogbookClick(
    private val fragment: IPBottomSheetDialogFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.activity?.finish()
        App.bottomSheetClosedByApp = true
        fragment.dataUploadPending = false
        Intent(fragment.requireContext(), LogbookListActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .run {
                fragment.startActivity(this)
            }
    }
}
