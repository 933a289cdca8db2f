package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment
import kotlinx.coroutines.coroutineScope

/**
 * Loads data for IPSettingsHelpFragment
 */

class HelpSettingsLoader(
    val fragment: IPSettingsHelpFragment
) {
    suspend fun load() {

        // load returns only when the help list load completes, and its failures reach the caller.
        coroutineScope {
            loadPenHelpList(fragment)
        }
    }
}
