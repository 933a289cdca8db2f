package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.whenStateAtLeast

suspend fun lifecycleStartedCollector(lifecycleScope: LifecycleCoroutineScopeImpl, block: ViewSetupCoroutine): Any? {
    val lifecycle = lifecycleScope.lifecycle
    // Suspends until STARTED, and the block pauses whenever the lifecycle drops below that.
    lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block)
    return Unit
}
