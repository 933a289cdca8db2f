/*
 * Handles the outcome of an NFC pen scan for the insulin pen wizard. invoke moves to the UI
 * thread, where onResults dismisses the scan dialog and lets only the first result through, using
 * the activity's scanInProgress flag. A successful scan is checked against the pen list in the
 * launch intent and, if its serial is new, handed to the activity's scanCallback. Any failure
 * replaces the activity's error dialog with a new one and marks the NFC scan channel closed.
 */
package unnamed

import android.os.Build
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity

/**
 * When doseError is true, every non-null result is reported as a dose failure; penInfo supplies
 * only the model used to pick error codes.
 */
class PenScanResultCallback(
    val activity: InsulinPenWizardActivity,
    val doseError: Boolean,
    val penInfo: PenInfo?
) : Function1<PenScanResults?, Unit> {

    override fun invoke(penScanResults: PenScanResults?) {
        // The SDK answers on its worker thread: the dialogs and the next step are built on the main thread.
        activity.runOnUiThread { onResults(penScanResults) }
    }

    private fun onResults(penScanResults: PenScanResults?) {
        // The scan dialog is dismissed before the in-progress check, so it closes even for results
        // that are then ignored.
        activity.scanDialog?.dismiss()
        // The first result sets the flag and proceeds; while the activity's flag stays true, later
        // results return here.
        if (activity.scanInProgress) {
            return
        }
        activity.scanInProgress = true
        Logger2.log("onResults")
        // A null result is left as is and ends in the generic scan-failed dialog; a non-null one
        // is forced into the dose-error failure path.
        if (doseError) {
            if (penScanResults != null) {
                penScanResults.success = false
            }
            if (penScanResults != null) {
                penScanResults.penScanError = PenScanErrors.DOSE_ERROR
            }
        }
        if (penScanResults != null && penScanResults.success) {
            val penData = penScanResults.penData
            Logger2.log("Insulin pen scan succeeded [" + penData.serialNumber + "]")
            activity.errorDialog?.let { DialogUtils.dismissSafely(it, "we only want one across multiple scans in a row") }
            activity.scanDialog?.let { DialogUtils.dismissSafely(it, "scan success") }
            val intent = activity.launchIntent
            // The extra holds pens already known to the wizard; on SDK 33 and up it is read
            // through BundleCompat2 instead of the untyped getSerializableExtra.
            if (intent != null && intent.hasExtra("EXTRA_PEN_DATA_LIST")) {
                val penDataList = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat2.getPenDataList(intent) as ArrayList<PenData>
                } else {
                    intent.getSerializableExtra("EXTRA_PEN_DATA_LIST") as ArrayList<PenData>
                }
                // Only an activated entry blocks the scan: a list entry with the same serial but
                // activated false lets the scan through.
                val duplicate = penDataList.any { it.serialNumber == penData.serialNumber && it.activated }
                if (duplicate) {
                    PassingObjects.Dialog.ok(
                        activity,
                        R.string.newPenAddDuplicateErrorTitle,
                        R.string.newPenAddDuplicateErrorMessage,
                        DialogClickHandler(10, activity)
                    ).show()
                    // This exit skips scanCallback and leaves App.nfcScanChannelOpen unchanged.
                    return
                }
            }
            activity.scanCallback?.invoke(penScanResults)
        } else {
            activity.errorDialog?.let { DialogUtils.dismissSafely(it, "we only want one across multiple scans in a row") }
            activity.scanDialog?.let { DialogUtils.dismissSafely(it, "scan failure") }
            var doseErrors: List<PenDoseErrors>? = null
            val message: String
            val title: String
            if (penScanResults != null && penScanResults.penScanError == PenScanErrors.DOSE_ERROR) {
                val doses = penScanResults.doses
                // Codes come from the first dose only. No doses gives an empty list and an empty
                // code string; a null first dose leaves doseErrors null.
                if ((doses?.size ?: 0) > 0) {
                    val dose = penScanResults.doses?.get(0)
                    if (dose != null) {
                        doseErrors = dose.doseErrors
                    }
                } else {
                    doseErrors = ArrayList()
                }
                // Whatever errors the pen reported are replaced by a single ST_UNRECOVERABLE_ERR.
                if (doseError) {
                    val unrecoverable = ArrayList<PenDoseErrors>()
                    doseErrors = unrecoverable
                    unrecoverable.add(PenDoseErrors.ST_UNRECOVERABLE_ERR)
                }
                // With no penInfo the model is empty, so the codes get the B prefix.
                val model = penInfo?.model ?: ""
                val sb = StringBuilder()
                if (doseErrors != null) {
                    // Only two dose error kinds get a pen-specific code in the message
                    for (error in doseErrors) {
                        // Codes are keyed on enum ordinal, so reordering PenDoseErrors changes
                        // which errors get them. Example: the compared model with errors at
                        // ordinals 5 and 8 yields "[A02.4]\n[A02.9]\n", and any other model yields
                        // the B forms.
                        val ordinal = error.ordinal
                        if (ordinal != 5) {
                            if (ordinal != 8) {
                                sb.append("")
                            } else if (model == "NovoPen 6") {
                                sb.append("[A02.9]\n")
                            } else {
                                sb.append("[B02.9]\n")
                            }
                        } else if (model == "NovoPen 6") {
                            sb.append("[A02.4]\n")
                        } else {
                            sb.append("[B02.4]\n")
                        }
                    }
                }
                // The collected codes fill the dose message; if no error maps to a code, an empty
                // string is inserted.
                message = activity.getString(R.string.novo_error_doseScanFailed_message, sb.toString())
                title = activity.getString(R.string.novo_error_doseScanFailed_title)
            } else {
                message = activity.getString(R.string.novo_error_scanFailed_message)
                title = activity.getString(R.string.novo_error_scanFailed_title)
            }
            // Stored so the next result, success or failure, can dismiss it first.
            activity.errorDialog = PassingObjects.Dialog.ok(
                activity,
                title,
                message,
                R.drawable.ic_modal_caution
            ).show()
            Logger2.log("[NFC] scan process ended")
            // Cleared here on failure only, not on success or on the duplicate-pen exit.
            App.nfcScanChannelOpen = false
        }
    }
}
