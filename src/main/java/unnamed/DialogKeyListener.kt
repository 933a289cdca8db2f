/*
 * A key listener for the agreement sheet's dialog that consumes back while the sheet's web view
 * has pages behind it.
 */
package unnamed

import android.content.DialogInterface
import android.view.KeyEvent
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment

/** Back on the agreement page sheet goes back in its web page history first. */
class DialogKeyListener(private val fragment: AgreementBottomSheetWebViewFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back-key release is handled. The key-down and every other key return false, so
        // the dialog treats them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
            return false
        }
        val webView = fragment.webView
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        // With no page to go back to, returning false lets the dialog's own back handling run.
        return false
    }
}
