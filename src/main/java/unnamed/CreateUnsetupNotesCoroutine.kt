/*
 * Logs the request, then runs the pen dose note sync on the IO dispatcher and suspends until it
 * returns.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenRepository.createUnsetupNotes() {
    PenRepository.logUpdateRequest("createNotesForUnSetupDoses()", null)
    withContext(Dispatchers.IO) {
        syncPenDoseNotes(this@createUnsetupNotes)
    }
}
