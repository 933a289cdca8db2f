/*
 * Callback that handles two kinds of results for the insulin pen wizard screen, chosen by the type
 * given at construction. Type 0 treats its argument as a failed pen scan: it closes the scan
 * dialog, clears the scan flags, logs an error event and may show an error dialog. Any other type
 * treats its argument as an Int choice and opens either the benefits screen or the pen list
 * screen. Each branch casts its argument, so a caller passing the wrong kind for its type gets a
 * ClassCastException.
 */
package unnamed

import android.content.Intent
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.core.App
import com.torvodor.app.services.EventLogService
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity

class InsulinPenScanCallback(
    private val inner: InsulinPenWizardActivity,
    private val type: Int,
) : ((Any) -> Any?) {
    /**
     * The result is always Unit, whichever branch runs.
     */
    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                p1 as PenScanResults
                with(inner) {
                    with(InsulinPenWizardActivity.Companion) {}
                    // Clears the scan state before the error is handled, so a new scan can start
                    // whether or not a dialog follows.
                    scanDialog?.dismiss()
                    scanInProgress = false

                    Logger2.log("onError")
                    Logger2.log("Pen Error Code: %s", p1.penScanError)

                    var errorTitle: String? = null
                    var errorMessage: String? = null

                    // Picks the dialog by the error's enum position: ordinal 8 gets the
                    // incompatible title and message with event 1011, ordinal 9 gets nothing, and
                    // every other ordinal gets the scan-failed strings with event 1010.
                    when (p1.penScanError.ordinal) {
                        8 -> {
                            EventLogService.requestLogError(this@with, 1011)
                            errorMessage = getString(R.string.novo_incompatible_message)
                            errorTitle = getString(R.string.novo_incompatible_title)
                        }
                        9 -> {
                            // no dialog for this error
                        }
                        else -> {
                            EventLogService.requestLogError(this@with, 1010)
                            errorTitle = getString(R.string.novo_error_scanFailed_title)
                            errorMessage = getString(R.string.novo_error_scanFailed_message)
                        }
                    }

                    // Both strings are set together or not at all, so this only skips the dialog
                    // for ordinal 9.
                    if (errorTitle != null && errorMessage != null) {
                        errorDialog = PassingObjects.Dialog.ok(
                            this@with,
                            errorTitle,
                            errorMessage,
                            R.drawable.ic_modal_caution
                        ).show()
                    }

                    Logger2.log("[NFC] scan process ended")
                    // Reset on every error path, including ordinal 9, so the app no longer treats
                    // an NFC scan channel as open.
                    App.nfcScanChannelOpen = false
                }
            }
            else -> {
                p1 as Int

                val inner0 = inner
                with(inner0) {
                    with(InsulinPenWizardActivity.Companion) {}
                    // A choice of 0 opens the benefits screen, marked as coming from this wizard;
                    // any other value, such as 1 or -1, opens the pen list.
                    if (p1 == 0) {
                        with(InsulinPenBenefitsActivity.Companion) {}
                        ActivityLauncher.startLoggedActivity(
                            Intent(inner0, InsulinPenBenefitsActivity::class.java)
                                .putExtra("EXTRA_FROM_IP_WIZARD", true),
                            inner0,
                            2
                        )
                    } else {
                        with(InsulinPenListActivity.Companion) {}
                        ActivityLauncher.startLoggedActivity(
                            Intent(inner0, InsulinPenListActivity::class.java),
                            inner0,
                            2
                        )
                    }
                }
            }
        }
        return kotlin.Unit
    }
}
