/*
 * Scans an NFC pen tag for metadata through the pen abstraction service and returns the result;
 * the listener's onResult receives both the scan and the metadata callbacks.
 */
package unnamed

import android.content.Context
import android.nfc.Tag
import com.jaldalin.penabstractionservice.PenAbstractionService
import kotlinx.coroutines.supervisorScope

internal suspend fun NfcTagScanAsyncCoroutine(
    repository: PenAbstractionService,
    context: Context,
    tag: Tag,
    listener: ScanCallbackHolder,
): Any? {
    val callbacks = PenScanCallbacks(onScan = listener.onResult, onScanMeta = listener.onResult)

    return supervisorScope {
        repository.scanForMeta(context, tag, callbacks)
    }
}
