/*
 * Runs scanFirst, then DeleteAllDosesCoroutine, and returns true unless either result is -1.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

suspend fun scanSequenceCoroutine(worker: PenRepository): Boolean {
    val id = coroutineScope { scanFirst(worker) }
    val allDoses = coroutineScope(DeleteAllDosesCoroutine(worker))
    return !(id == -1 || allDoses == -1)
}
