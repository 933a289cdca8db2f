/*
 * Finds the index of the fragment's selected pen color in the given items and scrolls the recycler
 * view there. With several matches the last one wins; with none, -1 is passed.
 */
package unnamed

import com.torvodor.app.insulinpens.models.PenColor
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.coroutineScope

suspend fun loadColorSettings(fragment: IPSettingsColorFragment, items: List<Any>) {
    val recyclerView = fragment.getRecyclerView()
    coroutineScope {
        var selectedColorIndex = -1
        for (i in items.indices) {
            val item = items[i]
            if (item is PenColor && item == fragment.getSelectedItem()) {
                selectedColorIndex = i
            }
        }
        recyclerView.scrollToPosition(selectedColorIndex)
    }
}
