/*
 * Runs loadSettingsAbout for this fragment inside a child coroutine scope.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPSettingsAboutFragment.aboutFragmentCoroutine() {
    coroutineScope { loadSettingsAbout(this@aboutFragmentCoroutine) }
}
