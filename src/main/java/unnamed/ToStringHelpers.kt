package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Short on-screen messages shown on a view. */
object ToStringHelpers {
    @JvmStatic
    fun showMessage(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
