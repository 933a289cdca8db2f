/*
 * Prepares an instructions fragment. When the pen list activity is present it runs validateEC,
 * then loads the content with JavaScript enabled. It finally registers a back handler that goes
 * back in the web view while the history allows it.
 */
package unnamed

import androidx.activity.addCallback
import com.torvodor.app.ui.insulinpens.penlist.settings.IPInstructionForUseFragment
import kotlinx.coroutines.coroutineScope

suspend fun setupInstructionForUse(fragment: IPInstructionForUseFragment) {
    if (fragment.penListActivity != null) validateEC(fragment)
    coroutineScope {
        InstructionsLoadContinuation(fragment).run()
        fragment.webView?.apply {
            settings.let {
                with(it) {
                    javaScriptEnabled = true
                }
            }
        }
    }
    val webView = fragment.webView
    val activity = fragment.penListActivity

    // Only registered when a pen list activity exists, and the callback is bound to the fragment's
    // view lifecycle.
    activity?.onBackPressedDispatcher?.addCallback(fragment.viewLifecycleOwner) {
        if (webView?.canGoBack() == true && fragment.isSupportedUrl(webView.url)) {
            webView.goBack()
        } else {
            isEnabled = false
            fragment.navigateBack()
        }
    }
}
