package unnamed

import androidx.lifecycle.repeatOnLifecycle

suspend fun InsulinPenListFragment2<*>.launchOnResume() {
    // Restarts the load each time RESUMED is reached and cancels it on leaving.
    lifecycle.repeatOnLifecycle(LifecycleState.RESUMED) {
        this@launchOnResume.loadItemsIfSelectable()
    }
}
