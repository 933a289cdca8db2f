/*
 * Chooses at most one dialog to show for the streaming fragment and records it as the activity's
 * banner error dialog. It first builds every candidate: a dialog for the last SAS error condition,
 * one for alarm availability, one for a warmup condition when the view model's alarm info has one,
 * and an alarm dialog from the scan-result fragment. The SAS dialog is then dropped under a report
 * policy or in Bluetooth-disabled states. A fixed priority picks the dialog to show, and any
 * previously tracked banner dialog is dismissed before the new one replaces it.
 */
package unnamed

import android.app.AlertDialog
import com.torvodor.app.types.ErrorCondition
import com.torvodor.app.ui.common.BaseActivity2
import com.torvodor.app.ui.scanresult.ScanResultDetailFragment

class ErrorDialogContinuation(
    private val fragment: StreamingInformationFragment,
    private val otherFragment: StreamingInformationFragment
) {

    suspend fun run() {
        Logger2.verbose("Time to show error dialog if we have one")

        // The cast throws ClassCastException when refreshInScope returns anything other than a
        // LastSasException.
        val e = StreamingInformationFragment.refreshInScope(fragment)
                as ErrorCondition.LastSasException
        // Declared as var because the checks below may set it to null to suppress it.
        // createDialog's result is null-checked before use.
        var sasErrorDialog = DialogFactory.createDialog(
            e.errorCondition, fragment.activity,
            DialogActionLambda(fragment, 1)
        )

        val availabilityDialog = StreamingInformationFragment.getAvailability(fragment).makeDialog(
            fragment.activity,
            DialogActionLambda(fragment, 2),
            DialogActionLambda(fragment, 3),
            DialogActionLambda(fragment, 4)
        )
        var dialogObject: AlertDialog? = null

        val alarmInfo = fragment.viewModel.alarmInfo
        val warmup = alarmInfo?.warmupCondition
        val warmupDialog = if (warmup != null) {
            DialogFactory.createDialog(
                warmup, fragment.activity,
                DialogActionLambda(fragment, 5)
            )
        } else {
            null
        }

        Logger2.debug("Alarms status is " + StreamingInformationFragment.getAvailability(fragment))

        val alarmRequest = fragment.viewModel.alarmState.value
        val activity = fragment.activity
        val alarmDialog = ScanResultDetailFragment.showAlarmDialog(
            otherFragment, alarmRequest, activity,
            null
        )

        if (sasErrorDialog != null) {
            Logger2.verbose("SAS error condition for dialog " + e.errorCondition)
            val sensorManager = fragment.sensorManager
            // A missing sensor manager or patch state counts as signal not lost.
            val signalLost = sensorManager?.getPatchState()?.signalLost ?: false
            if (!ErrorReportPolicy.shouldReport(signalLost, e)) {
                sasErrorDialog = null
            }
            if (StreamingInformationFragment.getAvailability(fragment) == AlarmAvailability.BLUETOOTH_CONNECT_IS_DISABLED ||
                StreamingInformationFragment.getAvailability(fragment) == AlarmAvailability.BLUETOOTH_IS_DISABLED
            ) {
                sasErrorDialog = null
            }
        }

        // Priority is warmup first, then availability when Bluetooth is available but off, then
        // the SAS error, then availability, then the alarm dialog. For example, with no warmup, no
        // SAS dialog, Bluetooth on and an availability dialog present, the availability dialog is
        // still shown.
        run {
            if (warmupDialog != null) {
                Logger2.info("We have a warmup dialog")
                dialogObject = warmupDialog.show()
                return@run
            }
            if (availabilityDialog != null) {
                // Refreshed so the isAvailable and isEnabled checks below read the current state.
                BleStatus.refresh()
                if (BleStatus.isAvailable() && !BleStatus.isEnabled()) {
                    dialogObject = availabilityDialog.show()
                    return@run
                }
            }
            if (sasErrorDialog == null) {
                if (availabilityDialog == null || !BleStatus.isEnabled()) {
                    if (availabilityDialog != null) {
                        dialogObject = availabilityDialog.show()
                    } else if (alarmDialog != null) {
                        dialogObject = alarmDialog.show()
                    }
                } else {
                    dialogObject = availabilityDialog.show()
                }
            } else {
                val lastSasError = StreamingInformationFragment.refreshInScope(fragment)
                        as ErrorCondition.LastSasException
                StreamingInformationFragment.logSasError(fragment, lastSasError)
                dialogObject = sasErrorDialog.show()
            }
        }

        // The cast throws if the activity is not a BaseActivity2. If nothing was shown,
        // bannerErrorDialog becomes null after the old one is dismissed.
        val baseActivity = fragment.activity as BaseActivity2?
        if (baseActivity != null) {
            val previousDialog = baseActivity.bannerErrorDialog
            if (previousDialog != null) {
                DialogUtils.dismissDialog(previousDialog, "dialogBannerError")
            }
            baseActivity.bannerErrorDialog = dialogObject
        }
    }
}
