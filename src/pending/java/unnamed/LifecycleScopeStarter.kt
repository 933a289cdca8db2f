package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

fun CoroutineScope.startLifecycleScope(lifecycleScope: LifecycleCoroutineScopeImpl) {
    val currentState = (lifecycleScope.a as androidx.lifecycle.LifecycleRegistry).currentState
    // Observes only at INITIALIZED or later; any lower state cancels this scope's context instead.
    if (currentState >= LifecycleState.INITIALIZED) {
        lifecycleScope.a.addObserver(lifecycleScope)
    } else {
        coroutineContext.cancel()
    }
}
