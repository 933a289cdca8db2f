/*
 * Suspends in a new coroutine scope until the PenColorLoadCoroutine built from the fragment
 * finishes.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.coroutineScope

suspend fun colorSettingsCoroutine(param: IPSettingsColorFragment) {
    coroutineScope(PenColorLoadCoroutine(param))
    return
}
