/*
 * Runs block on a fresh QueuedDispatcher whose queue is given, with the lifecycle, minState and
 * parent job, to a LifecycleDispatchGuard; the guard is detached however block ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> CoroutineScope.whenStateCollector(
    lifecycle: LifecycleSource,
    minState: LifecycleState,
    block: suspend CoroutineScope.() -> T
): T {
    // Throws IllegalStateException when the context has no Job.
    val parentJob = coroutineContext[Job]
        ?: error("when[State] methods should have a parent job")
    val dispatcher = QueuedDispatcher()
    val dispatchGuard =
        LifecycleDispatchGuard(lifecycle, minState, dispatcher.queue, parentJob)

    try {
        return withContext(
            dispatcher,
            block = block
        )
    } finally {
        dispatchGuard.detach()
    }
}
