/*
 * Reacts to every lifecycle event by comparing the current state with the guard's target state, in
 * enum order from DESTROYED up to RESUMED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * The observer of a [LifecycleDispatchGuard]: a destroyed lifecycle cancels the job and detaches the
 * guard; below the target state the queue pauses, at or above it the queue resumes and drains.
 */
class LifecycleStateObserver(private val guard: LifecycleDispatchGuard, private val parentJob: Job) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val state = source.lifecycle.currentState
        val queue = guard.dispatchQueue
        if (state == LifecycleState.DESTROYED) {
            parentJob.cancel()
            guard.detach()
        } else if (state < guard.targetState) {
            queue.paused = true
        } else if (queue.paused) {
            queue.paused = false
            queue.drainQueue()
        }
    }
}
