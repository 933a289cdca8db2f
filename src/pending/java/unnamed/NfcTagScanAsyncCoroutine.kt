package unnamed

import android.content.Context
import android.nfc.Tag
import kotlinx.coroutines.supervisorScope

internal suspend fun NfcTagScanAsyncCoroutine(
    repository: AppDatabase,
    context: Context,
    tag: Tag,
    listener: ScanCallbackHolder,
): Any? {
    val nfcScanWorker = Container(context, tag, repository, listener)

    // Returns the continuation's result, and a failing child does not cancel its siblings.
    return supervisorScope {
        NfcScanContinuation(nfcScanWorker)
    }
}
