/*
 * Adds a scanned pen to the session on the IO dispatcher and, when the scan reported success,
 * launches brand selection in the given scope. Errors from the pen or NFC layers are logged with
 * their status name instead of being thrown. Null scan results end the call without doing
 * anything.
 */
package unnamed

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.torvodor.app.insulinpens.InsulinPenUtils

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runDeviceAddJob(
    session: PenAbstractionService?,
    results: PenScanResults?,
    coroutineScope: CoroutineScope,
    fragment: IPInsulinBrandSelectionFragment,
    block: Function1<Any?, Unit>
) {
    try {
        if (results == null) return
        withContext(Dispatchers.IO) {
            // With a null session no device is added, yet the success check below still runs.
            with(InsulinPenUtils) { session?.addDevice(results) }
        }
    } catch (e: PenException) {
        Logger.exception(e)
        Logger.error("Error adding device; error=" + ViewVisibilityUtils.getDeviceStatusName(e.errorCode) + ", message=" + e.message)
        // Returning here skips brand selection whenever adding the device threw.
        return
    } catch (e: NfcException) {
        Logger.exception(e)
        Logger.error("Error adding device; error=" + ViewVisibilityUtils.getDeviceStatusName(e.errorCode) + ", message=" + e.message)
        return
    }

    try {
        if (results.success) {
            // launch does not wait, so this call returns before brand selection finishes.
            coroutineScope.launch { selectBrand(fragment, block) }
        } else {
            Logger.error("Error adding device; error=OTHER, message=" + results.message)
        }
    } catch (e: PenException) {
        Logger.exception(e)
        Logger.error("Error adding device; error=" + ViewVisibilityUtils.getDeviceStatusName(e.errorCode) + ", message=" + e.message)
    } catch (e: NfcException) {
        Logger.exception(e)
        Logger.error("Error adding device; error=" + ViewVisibilityUtils.getDeviceStatusName(e.errorCode) + ", message=" + e.message)
    }
}
