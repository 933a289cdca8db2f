package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment
import kotlinx.coroutines.coroutineScope

/**
 * Suspends until bindPenName and any children it launches in this scope have completed.
 */
suspend fun IPSettingsNameFragment.submit() {
    coroutineScope { bindPenName(this@submit) }
}
