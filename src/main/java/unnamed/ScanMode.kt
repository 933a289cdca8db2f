/*
 * Keeps the scan mode in a process-wide companion field that the top-level functions read and
 * write, and parks pen scan results in BaseActivity2's static field.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.ui.common.BaseActivity2

/** Why the pen list was opened for a scan's doses: from a note's insulin details or to change the pen. */
enum class ScanMode {
    FROM_ADD_INSULIN_DETAILS,
    FROM_CHANGE_PEN;

    companion object {
        /**
         * Null until setScanMode first runs; each later call overwrites it.
         */
        @JvmStatic
        var current: ScanMode? = null
    }
}

fun getScanMode(): ScanMode? = ScanMode.current

fun setScanMode(mode: ScanMode) {
    ScanMode.current = mode
}

/** Keeps the results for the activity that resumes next (BaseActivity2 picks them up). */
fun storePenScanResults(results: PenScanResults?) {
    BaseActivity2.pendingPenScanResults = results
}
