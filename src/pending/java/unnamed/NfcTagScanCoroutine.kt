package unnamed

import android.content.Context
import android.nfc.Tag
import kotlinx.coroutines.supervisorScope

internal suspend fun NfcTagScanCoroutine(
    repository: AppDatabase,
    context: Context,
    tag: Tag,
    listener: ScanCallbackHolder,
) {
    val nfcScanWorker = Container(context, tag, repository, listener)

    // Inside supervisorScope, a failing child of the scan task does not cancel its siblings.
    supervisorScope {
        ScanPenTask(nfcScanWorker)
    }
}
