/*
 * Deactivates the pen whose serial is held by the fragment's view model, then updates preferences
 * and navigation based on whether any activated pen remains. A missing serial, an absent session
 * supervisor, a failed deactivation or an unavailable device list each shows the forget-pen error
 * and stops. On success it shows a confirmation, dismisses the pending dialog, opens the next
 * screen and schedules a data upload.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun CoroutineScope.PenDeactivateCoroutine(
    fragment: IPSettingsAboutFragment,
    view: View
) {
    val penSerialNumber: String = fragment.viewModel.penSerialNumber
        ?: run {
            fragment.showForgetPenError(
                view
            )
            return
        }

    // Holds the boolean deactivation result; a null supervisor falls back to false and takes the
    // error path below.
    val scanTime = App.sessionSupervisor?.let { sessionSupervisor ->
        coroutineScope {
            (sessionSupervisor.database as PenDatabaseSqlLiteImpl).deactivateDevice(
                penSerialNumber
            )
        }
    } ?: false

    if (!scanTime) {
        val showForgetPenError = fragment.showForgetPenError(
            view
        )
        return
    }

    val penList = App.sessionSupervisor?.let { sessionSupervisor ->
        coroutineScope { sessionSupervisor.fetchAllDevices() }
    } ?: run {
        fragment.showForgetPenError(
            view
        )
        return
    }

    // True when no stored pen is activated, including when the list is empty.
    val hasNoPenInDb = penList.none { penData -> penData.activated }

    hasNoPenInDb.takeIf { it }?.let {
        AppPrefs.setDidUserViewPenTooltip(fragment.context, false)
    }
    AppPrefs.setHasActivatedPen(fragment.context, !hasNoPenInDb)

    ToStringHelpers.showMessage(view, "Deactivated pen successfully")

    fragment.pendingDialog?.dismiss()
    val activity = fragment.activity
    // If an activated pen remains, the pen list opens; otherwise the benefits screen opens,
    // flagged as not coming from the wizard.
    val intent = if (!hasNoPenInDb) {
        activity?.let {
            Intent(activity, InsulinPenListActivity::class.java)
        }
    } else {
        activity?.let {
            Intent(activity, InsulinPenBenefitsActivity::class.java)
                .putExtra(
                    "EXTRA_FROM_IP_WIZARD",
                    false
                )
        }
    }

    ActivityLauncher.startLoggedActivity(intent, activity, 1)
    DataUploadJob.scheduleUpload(view.context)
}
