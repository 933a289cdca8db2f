/*
 * Runs setupPenSelection for the pen selection fragment inside a coroutineScope.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionFragment
import kotlinx.coroutines.coroutineScope

suspend fun PenSelectionScanCoroutine(callback: IPSelectionFragment) {
    coroutineScope {
        setupPenSelection(callback)
    }
}
