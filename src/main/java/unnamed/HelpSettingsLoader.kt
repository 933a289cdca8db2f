package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Loads data for IPSettingsHelpFragment
 */

class HelpSettingsLoader(
    val fragment: IPSettingsHelpFragment,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // invoke returns only when the help list load completes, and its failures reach the caller.
        coroutineScope {
            loadPenHelpList(fragment)
        }
    }
}
