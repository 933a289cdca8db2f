/*
 * Runs AboutDialogLoader's load on the main dispatcher for the fragment's activity; when the
 * fragment has no activity, nothing runs.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsAboutFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun aboutFragmentActivityCoroutine(fragment: IPSettingsAboutFragment) {
    val activity = fragment.activity
    activity?.let {
        withContext(Dispatchers.Main) {
            AboutDialogLoader(fragment, it).load()
        }
    }
}
