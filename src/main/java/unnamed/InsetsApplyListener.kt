/*
 * Single-method contract for handling window insets on a view and returning the insets still to
 * pass down.
 */
package unnamed

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Applies a dispatch of window insets to a view and returns the insets left for its children. */
interface InsetsApplyListener {
    fun applyInsets(windowInsets: WindowInsetsCompat, view: View): WindowInsetsCompat
}
