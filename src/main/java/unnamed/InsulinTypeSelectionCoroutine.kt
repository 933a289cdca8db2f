/*
 * Runs insulinTypeSelectionSetup for this fragment inside a child coroutine scope on the caller's
 * dispatcher.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPInsulinTypeSelectionFragment.runInsulinTypeSelection() {
    coroutineScope {
        insulinTypeSelectionSetup(this@runInsulinTypeSelection)
    }
}
