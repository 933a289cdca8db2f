package unnamed

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment

/**
 * Completion of the agreement download started from the agreement sheet: on the main thread it
 * closes the loading dialog and rebuilds the sheet from the agreements now in the store.
 */
class AgreementDownloadCallback(
    private val loadingDialog: Dialog?,
    private val fragment: AgreementBottomSheetFragment
) : SyncCompletionCallback {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onComplete() {
        mainHandler.post { execute() }
    }

    override fun onError(throwable: Throwable) {
        Logger2.error(throwable, "Agreement download failed")
        mainHandler.post { loadingDialog?.dismiss() }
    }

    /** Runs the completion on the calling thread. */
    fun execute() {
        loadingDialog?.dismiss()
        if (fragment.isAdded) {
            fragment.updateAgreementSheet()
        }
    }
}
