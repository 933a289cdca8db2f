/*
 * Builds and shows a list dialog with an OK button; the button has no listener, so it only closes
 * the dialog.
 */
package unnamed

import android.app.AlertDialog
import com.torvodor.app.ui.common.BaseActivity2

/** Shows a list of items (each by its text) in a dialog on the given activity. */
object DialogHelper2 {
    @JvmStatic
    fun show(activity: BaseActivity2, items: ArrayList<*>) {
        // Each item is shown by its toString, in list order.
        val texts = items.map { it.toString() }.toTypedArray()
        // The shown dialog is stored in the activity's errorDialog, replacing whatever that held.
        activity.errorDialog = AlertDialog.Builder(activity)
            .setItems(texts, null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
