/*
 * Runs HelpFragmentDataLoader's load for the fragment inside a coroutine scope and returns its
 * result.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment
import kotlinx.coroutines.coroutineScope

suspend fun helpFragmentCoroutine(fragment: IPSettingsHelpFragment): Any? {
    return coroutineScope {
        HelpFragmentDataLoader(fragment).load()
    }
}
