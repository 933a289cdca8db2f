/*
 * Click handler for a dose error item that shows the pen dose error dialog with the previous valid
 * dose's date and the doses' time. It stores the shown dialog on the hosting activity.
 */
package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import android.view.View
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.ui.common.BaseActivity
import androidx.lifecycle.lifecycleScope
import unnamed.PenDoseErrorDialog

internal class ItemInsulinErrorClick(
    private val fragment: IPBottomSheetDialogFragment,
    private val multiErrorTextEnabled: Boolean,
    private val doses: List<PenDoseEntity>,
    private val penDoseErrorDialog: PenDoseErrorDialog,
    private val onDismiss: () -> Unit
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // When multi-error text is enabled, the click does nothing.
        if (!multiErrorTextEnabled) {
            with(fragment.args.pen) {
                val from = IPBottomSheetDialogFragment.formatDoseTime(doses)
                val doseDate =
                    IPBottomSheetDialogFragment.getFromDate(doses, this)
                (fragment.activity as BaseActivity).doseErrorDialog = penDoseErrorDialog.show(
                    fragment.activity,
                    fragment.lifecycleScope,
                    doseDate,
                    from,
                    onDismiss
                )
            }
        }
    }
}
