/*
 * Reacts to a pen scan on the activity. A found pen with a count at or over 10 logs event 1012 and
 * shows a limit dialog, a found pen under that count loads the stored pens and asks whether to add
 * the new one, and a failed scan logs event 1010 and shows a scan failure dialog. Each dialog is
 * kept in activity.errorDialog.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.services.EventLogService
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.common.BaseActivity2
import kotlinx.coroutines.launch

class ScanResultRunnable(
    private val activity: BaseActivity2,
    private val penCount: Int?,
    private val penFound: Boolean
) : Runnable {

    override fun run() {
        // penCount must not be null, even when no pen was found; otherwise run() throws before any
        // dialog is shown.
        val count: Int = penCount!!
        if (count >= 10 && penFound) {
            EventLogService.requestLogError(activity, 1012)
            activity.errorDialog = PassingObjects.Dialog.ok(
                activity,
                activity.getString(R.string.novo_insulinPenSettings_novoLimitReached),
                activity.getString(R.string.novo_insulinPenSettings_novoLimitReachedDescription),
                R.drawable.ic_modal_caution,
                DialogHelper.primaryPool
            ).show()
        } else if (penFound) {
            val title = activity.getString(R.string.novo_insulinPenSettings_newPenFound)
            val message = activity.getString(R.string.novo_insulinPenSettings_wouldYouLikeToAddAPen)
            val db = App.sessionSupervisor
            val onPensLoaded: (ArrayList<*>) -> Unit = {
                activity.errorDialog = PassingObjects.Dialog.yesNo(
                    activity,
                    title,
                    message,
                    ActionClickListener4(1, it as List<PenData>, activity),
                    DialogHelper.primaryPool
                ).show()
            }
            // The add dialog appears only after getAllDevices returns, not when run() returns.
            activity.mainScope?.launch {
                // With a null mainScope this never runs, so no dialog appears. Otherwise the
                // loaded devices reach ActionClickListener4 as its PenData list.
                CollectScanResultsCoroutine(db, onPensLoaded).run()
            }
        } else {
            EventLogService.requestLogError(activity, 1010)
            activity.errorDialog = PassingObjects.Dialog.ok(
                activity,
                activity.getString(R.string.novo_error_scanFailed_title),
                activity.getString(R.string.novo_error_scanFailed_message),
                R.drawable.ic_modal_caution,
                null
            ).show()
        }
    }
}
