/*
 * When the download completes, refresh puts an agreement into the sheet's view-model LiveData. It
 * prefers the store's entry for that agreement over the model the action was built with.
 */
package unnamed

import android.app.Dialog
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment

/**
 * Completion of the agreement download started from the agreement web-view sheet (CallbackDispatcher
 * kind 2; the kind given is 3): the sheet shows the store's current copy of the agreement.
 */
class DialogAction(
    loadingDialog: Dialog?,
    private val fragment: AgreementBottomSheetWebViewFragment,
    private val agreement: AgreementModel,
    val kind: Int
) : AgreementDownloadCompletion(loadingDialog, fragment) {
    override fun refresh() {
        // LiveData.value may only be set on the main thread. When the store finds no match, the
        // agreement passed in at construction is shown.
        fragment.getViewModel().agreementLiveData.value =
            App.agreementStore.findAgreement(agreement.agreement) ?: agreement
    }
}
