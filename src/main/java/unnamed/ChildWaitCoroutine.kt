/*
 * Waits until the RecyclerView has at least one child, then reapplies the fragment's current
 * selection to the card at the selected position.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

suspend fun RecyclerView.waitForChildViews(insulinPenListFragment2: InsulinPenListFragment2<*>) {
    // Polls every 50 ms with no timeout.
    while (childCount == 0) {
        delay(50)
    }
    insulinPenListFragment2.getSelectedItem()?.let {
        insulinPenListFragment2.selectItem(
            it,
            insulinPenListFragment2.selectedPosition,
            cardViewAt(insulinPenListFragment2.selectedPosition, this)
        )
    }
}
