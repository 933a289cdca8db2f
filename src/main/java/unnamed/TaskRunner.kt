/*
 * Launches one coroutine per call and returns its Job, so the caller can cancel that task;
 * cancelling the scope cancels it too.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Runs a screen's background task in the screen's scope: the task on the IO dispatcher, then its
 * result to onSuccess or its failure to onFailure on the scope's own dispatcher.
 */
object TaskRunner {
    @JvmStatic
    fun run(
        scope: CoroutineScope,
        activity: Activity?,
        name: String,
        task: () -> Any?,
        onSuccess: (Any?) -> Any?,
        onFailure: (Throwable) -> Any?,
    ): Job = scope.launch {
        Logger2.debug("[Task] %s (%s)", name, activity?.localClassName)
        val result = try {
            // Only task() moves to the IO dispatcher; the log line before it and both callbacks
            // after it run on the scope's dispatcher.
            withContext(Dispatchers.IO) { task() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.error(e, "[Task] %s failed", name)
            // The coroutine returns after onFailure, so onSuccess never runs for a failed task;
            // exceptions thrown by the callbacks themselves are not caught here.
            onFailure(e)
            return@launch
        }
        onSuccess(result)
    }
}
