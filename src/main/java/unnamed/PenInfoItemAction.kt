/*
 * Lets the user copy a pen detail from the about list by long-pressing its row.
 */
package unnamed

import android.view.View
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment

/**
 * Long click on one pen info row of the about list (row 0 to 3): copies the row's value to the
 * clipboard under the row's label. A row without a value is not consumed.
 */
class PenInfoItemAction(
    private val fragment: IPSettingsAboutFragment,
    private val label: String,
    private val value: String?,
    private val row: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (value == null) {
            // Returning false marks the long press as unhandled, so the platform can act on it.
            return false
        }
        Logger2.debug("Copying pen info row %d", row)
        fragment.copyToClipboard(label, value)
        return true
    }
}
