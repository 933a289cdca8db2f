/*
 * Reruns loadItemsIfSelectable each time the fragment is resumed, and cancels it when the fragment
 * leaves RESUMED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun InsulinPenListFragment2<*>.launchOnResume() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        this@launchOnResume.loadItemsIfSelectable()
    }
}
