@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.work.CoroutineWorker

/**
 * Runs the worker's work and completes its future with the result, or with the failure.
 */
suspend fun runCoroutineWorkerJob ( worker: CoroutineWorker ) {
    // Any Throwable, including cancellation, completes the future exceptionally instead of
    // propagating.
    try {
        val result = worker.doWork()
        worker.future.set(result)
    } catch (e: Throwable) {
        worker.future.setException(e)
    }
}
