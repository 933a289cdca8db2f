/*
 * Attaches the owner as an observer of its own lifecycle if that lifecycle is at least
 * INITIALIZED, and otherwise cancels this scope.
 */
package unnamed

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

fun <T> CoroutineScope.startLifecycleScope(lifecycleScope: T) where T : LifecycleOwner, T : LifecycleEventObserver {
    // The cast throws unless the lifecycle is a LifecycleRegistry.
    val currentState = (lifecycleScope.lifecycle as androidx.lifecycle.LifecycleRegistry).currentState
    // Only DESTROYED ranks below INITIALIZED, so only a destroyed owner leads to cancellation.
    if (currentState >= androidx.lifecycle.Lifecycle.State.INITIALIZED) {
        lifecycleScope.lifecycle.addObserver(lifecycleScope)
    } else {
        coroutineContext.cancel()
    }
}
