package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsNameFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Suspends until PenNameBindingCoroutine and any children it launches in this scope have completed.
 */
suspend fun IPSettingsNameFragment.submit() {
    coroutineScope(PenNameBindingCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
}
