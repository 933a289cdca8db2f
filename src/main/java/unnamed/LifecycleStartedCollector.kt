/*
 * Runs block once the owner's lifecycle is at least STARTED, suspending until the block finishes;
 * its result is discarded and Unit is returned.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

suspend fun lifecycleStartedCollector(lifecycleScope: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Any? {
    val lifecycle = lifecycleScope.lifecycle
    lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block)
    return Unit
}
