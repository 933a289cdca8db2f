/*
 * Runs loadSettings on the settings fragment inside a coroutineScope, suspending until it
 * finishes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment
import kotlinx.coroutines.coroutineScope

suspend fun SettingsScanCoroutine(context: IPSettingsFragment) {
    coroutineScope {
        context.loadSettings()
    }
}
