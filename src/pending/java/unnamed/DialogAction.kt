package unnamed

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment

/**
 * Completion of the agreement download started from the agreement web-view sheet (CallbackDispatcher
 * kind 2; the kind given is 3): on the main thread it closes the loading dialog and shows the
 * store's current copy of the agreement.
 */
class DialogAction(
    private val loadingDialog: Dialog?,
    private val fragment: AgreementBottomSheetWebViewFragment,
    private val agreement: AgreementModel,
    val kind: Int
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
            fragment.getViewModel().agreementLiveData.value =
                App.agreementStore.findAgreement(agreement.agreement) ?: agreement
        }
    }
}
