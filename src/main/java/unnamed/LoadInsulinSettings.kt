/*
 * Runs InsulinLoadCoroutine for this fragment in a child scope and returns only after all its work
 * completes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.insulin.IPSettingsInsulinFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPSettingsInsulinFragment.loadInsulinSettings() = coroutineScope {
    InsulinLoadCoroutine(this@loadInsulinSettings)(this)
}
