/*
 * Two plain callbacks: success with no data, and failure with the Throwable that ended the run.
 */
package unnamed

/** Told when an agreement download run has finished, or why it failed. */
interface SyncCompletionCallback {
    fun onComplete()

    fun onError(throwable: Throwable)
}
