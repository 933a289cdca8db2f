/*
 * A deferred action that shows the pen dose error dialog taken from the pair's second element,
 * passing the from date and dose time. The shown dialog is kept as the fragment's secondary
 * dialog.
 */
package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import androidx.lifecycle.lifecycleScope
import unnamed.PenDoseErrorDialog

internal class ShowDoseErrorDialog(
    private val variant: Int,
    private val dialogPair: Pair<*, *>,
    private val fromDate: String,
    private val doseTime: String,
    private val fragment: IPBottomSheetDialogFragment,
    private val capturedValue: Any?
) : () -> Unit {
    override fun invoke() {
        when(variant) {
            0, 1 -> {
                // A null second element leaves secondaryDialog null.
                fragment.secondaryDialog = (dialogPair.second as PenDoseErrorDialog?)?.show(
                    fragment.activity,
                    fragment.lifecycleScope,
                    fromDate,
                    doseTime
                )
            }
            else -> throw NullPointerException()
        }
    }
}
