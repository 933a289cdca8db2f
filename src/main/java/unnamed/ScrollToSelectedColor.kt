/*
 * Waits until the color list has laid out children, then selects the color whose name matches
 * penColor, ignoring case.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.delay

private suspend fun IPSettingsColorFragment.scrollToSelectedColor(
    recyclerView: RecyclerView,
    colors: List<PenColor>
) {
    // Polls every 50 ms; delay can be cancelled, so cancelling the caller ends the wait.
    while (recyclerView.childCount == 0) delay(50)
    val position = colors.indexOfFirst { it.name.equals(penColor, ignoreCase = true) }
    // When there is no match (-1) or no selected item, the selection is left unchanged.
    if (position != -1) {
        getSelectedItem()?.let {
            selectColor(
                it,
                position,
                findCardViewAt(position, recyclerView)
            )
        }
    }

}
