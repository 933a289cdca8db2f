/*
 * Ties a dispatch queue to a lifecycle. Creating it cancels the job and detaches when the
 * lifecycle is already destroyed, and otherwise registers an observer; detach unregisters the
 * observer, marks the queue finished and drains it.
 */
package unnamed

import kotlinx.coroutines.Job

class LifecycleDispatchGuard(
    @JvmField val lifecycle: LifecycleSource,
    @JvmField val targetState: LifecycleState,
    @JvmField val dispatchQueue: DispatchQueue,
    parentJob: Job
) {
    @JvmField
    val lifecycleObserver = LifecycleStateObserver(this, parentJob)

    init {
        // An already destroyed lifecycle cancels the job right away
        if ((lifecycle as androidx.lifecycle.LifecycleRegistry).currentState == LifecycleState.DESTROYED) {
            parentJob.cancel()
            detach()
        } else {
            lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun detach() {
        lifecycle.removeObserver(lifecycleObserver)
        dispatchQueue.finished = true
        dispatchQueue.drainQueue()
    }
}
