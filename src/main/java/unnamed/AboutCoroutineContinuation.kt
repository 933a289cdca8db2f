/*
 * Runs aboutPenInfoLoader on the fragment inside coroutineScope and returns its result once all
 * child coroutines complete.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.coroutineScope

class AboutCoroutineContinuation(private val fragment: IPSettingsAboutFragment) {

    suspend fun run(): Any? {
        return coroutineScope { aboutPenInfoLoader(fragment) }
    }
}
