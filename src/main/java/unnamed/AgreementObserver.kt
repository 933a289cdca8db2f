/*
 * Turns the agreement model that a live value emits into a load of the bottom-sheet page's web
 * view. The view model's anchor is added when it has one.
 */
package unnamed

import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment

/**
 * Shows the agreement the page sheet holds (kind 2, the only kind its callers use): its updated
 * version's content when there is one, else its accepted version's, opened at the sheet's anchor.
 * Remote content (a web address) is loaded as is, downloaded content from its file.
 */
class AgreementObserver(private val kind: Int, private val fragment: AgreementBottomSheetWebViewFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value, or a model with neither content path, returns before anything is logged or
        // loaded.
        val agreement = value as AgreementModel? ?: return
        val path = agreement.contentForUpdatedVersionPath ?: agreement.contentForVersionPath ?: return
        val url = if (path.startsWith("http")) path else "file://$path"
        val anchor = fragment.viewModel.anchorLive.value
        Logger2.log("Loading agreement %s from %s", agreement.agreement, url)
        fragment.webView.loadUrl(if (anchor.isNullOrEmpty()) url else "$url#$anchor")
    }
}
