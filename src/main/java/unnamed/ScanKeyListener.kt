/*
 * Consumes back key events, down and up alike, and leaves every other key to normal handling.
 */
package unnamed

import android.view.KeyEvent
import android.view.View

/** Key listener of the pen scan sheet's view: consumes the back key, so back cannot close the sheet. */
class ScanKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
