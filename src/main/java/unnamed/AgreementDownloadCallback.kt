/*
 * Connects the agreement sheet to the shared download completion. refresh runs on the main thread
 * after the loading dialog closes, and only while the sheet is still added.
 */
package unnamed

import android.app.Dialog
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment

/**
 * Completion of the agreement download started from the agreement sheet: the sheet is rebuilt from the
 * agreements now in the store.
 */
class AgreementDownloadCallback(
    loadingDialog: Dialog?,
    private val fragment: AgreementBottomSheetFragment
) : AgreementDownloadCompletion(loadingDialog, fragment) {
    override fun refresh() {
        fragment.updateAgreementSheet()
    }
}
