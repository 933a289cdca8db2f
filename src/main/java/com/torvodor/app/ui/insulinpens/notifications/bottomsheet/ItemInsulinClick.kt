/*
 * Handles a click that sends the user to the insulin pen list to update the pen selection. It
 * marks the sheet as closed by the app, flags a pending upload and stores the scan results. It
 * then launches the list with the pen's serial number, insulin type and brand.
 */
package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.content.Intent
import android.view.View
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.util.extensions.Direction
import unnamed.ActivityLauncher
import unnamed.AppPrefs

internal class ItemInsulinClick(
    val fragment: IPBottomSheetDialogFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        App.bottomSheetClosedByApp = true
        fragment.dataUploadPending = true
        // The scan results are written to preferences before the list activity is launched.
        AppPrefs.setPenScanResult(fragment.requireContext(), fragment.args.penScanResults)
        with(fragment) {
            val ctx = activity
            with(args) {
                val penSerialNumber = this.penSerialNumber
                val insulinType = this.insulinType
                val insulinBrand = this.insulinBrand
                // With no activity attached, no intent is built and nothing is launched.
                val intent = ctx?.run {
                    val intent = Intent(this, InsulinPenListActivity::class.java)
                    intent.apply {
                        putExtra("EXTRA_UPDATE_PEN_SELECTION", true)
                        putExtra("EXTRA_SERIAL_NUMBER", penSerialNumber)
                        putExtra("EXTRA_INSULIN_TYPE", insulinType)
                        putExtra("EXTRA_INSULIN_BRAND", insulinBrand)
                    }
                }
                intent?.let {
                    ActivityLauncher.startLoggedActivity(
                        it,
                        fragment.activity,
                        Direction.FORWARD
                    )
                }
            }
        }
    }
}
