/*
 * Starts an NFC pen tag scan through the pen abstraction service, sending both scan and metadata
 * callbacks to the listener's single onResult; nothing is returned.
 */
package unnamed

import android.content.Context
import android.nfc.Tag
import com.jaldalin.penabstractionservice.PenAbstractionService
import kotlinx.coroutines.supervisorScope

internal suspend fun NfcTagScanCoroutine(
    repository: PenAbstractionService,
    context: Context,
    tag: Tag,
    listener: ScanCallbackHolder,
) {
    val callbacks = PenScanCallbacks(onScan = listener.onResult, onScanMeta = listener.onResult)

    supervisorScope {
        repository.scan(context, tag, callbacks)
    }
}
