/*
 * Wraps fetchPenSettings(data, this fragment) in coroutineScope and returns its result, so it ends
 * only after any children launched in that scope finish.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
suspend fun IPSettingsFragment.savePenSettings(data: PenData): Any? {
    return coroutineScope {
        fetchPenSettings(data, this@savePenSettings)
    }
}
