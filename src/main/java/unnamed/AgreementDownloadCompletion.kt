/*
 * Both callbacks switch to the main thread, because they may be called from a worker thread.
 * Success dismisses the dialog and refreshes the sheet; failure logs the error and only dismisses
 * the dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * Completion of an agreement download started from one of the agreement sheets: on the main thread it
 * closes the loading dialog and, while the sheet is still added, refreshes it.
 */
abstract class AgreementDownloadCompletion(
    private val loadingDialog: Dialog?,
    private val sheet: Fragment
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
        // A sheet that has already been removed is not refreshed, so a download that ends after
        // the user closed the sheet touches no views.
        if (sheet.isAdded) {
            refresh()
        }
    }

    /** Shows the downloaded agreements in the sheet. */
    protected abstract fun refresh()
}
