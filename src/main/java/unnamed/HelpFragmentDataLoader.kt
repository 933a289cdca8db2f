/*
 * Runs the help-menu loader as a suspend lambda on the IO dispatcher, with the IO context's
 * coroutine scope as receiver; load returns whatever that lambda returns.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the loader of IPSettingsHelpFragment on the IO dispatcher
 */

class HelpFragmentDataLoader(
    private val fragment: IPSettingsHelpFragment
) {
    suspend fun load() = withContext(Dispatchers.IO) {
        (HelpMenuItemsLoader(fragment, null) as suspend CoroutineScope.() -> Any?)(this)
    }
}
