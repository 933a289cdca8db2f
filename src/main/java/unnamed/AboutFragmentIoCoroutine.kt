/*
 * Runs aboutPenInfoLoader for this about fragment on the IO dispatcher and suspends the caller
 * until it returns.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IPSettingsAboutFragment.loadAboutPenInfo() {
    withContext(Dispatchers.IO) {
        aboutPenInfoLoader(this@loadAboutPenInfo)
    }
}
