/*
 * Delivers pen scan results back to the screen that started the scan, from whatever thread the
 * scan reports on.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.ui.common.BaseActivity2

/**
 * Takes the results of a pen scan started by a screen. Kind 0 hands them to the screen at once
 * while it is resumed; otherwise (and for kind 1) they wait in pendingPenScanResults until the
 * screen resumes.
 */
class PenScanCallback(private val activity: BaseActivity2, private val kind: Int) : (PenScanResults?) -> Unit {
    override fun invoke(results: PenScanResults?) {
        // The state check and the handoff both run on the main thread.
        activity.runOnUiThread {
            if (kind == 0 && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.handlePenScanResults(results)
            } else {
                // This is a single shared slot, so a newer result replaces one not yet delivered.
                BaseActivity2.pendingPenScanResults = results
            }
        }
    }
}
