/*
 * Runs the device-add job on the main dispatcher, so only its addDevice step moves to IO while
 * success handling and logging stay on the main thread.
 */
package unnamed

import com.jaldalin.penabstractionservice.PenAbstractionService

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.scheduleDeviceAdd(
    session: PenAbstractionService?,
    results: PenScanResults?,
    coroutineScope: CoroutineScope,
    fragment: IPInsulinBrandSelectionFragment,
    block: Function1<Any?, Unit>
) {
    // Returns once the job does; brand selection it launches may still be running.
    withContext(Dispatchers.Main) {
        runDeviceAddJob(session, results, coroutineScope, fragment, block)
    }
}
