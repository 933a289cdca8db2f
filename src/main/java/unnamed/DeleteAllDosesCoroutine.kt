/*
 * Runs DeleteAllDosesQueryCoroutine on the IO dispatcher between request and response log entries,
 * logs its result as numRowsUpdated and returns it unchanged; a result that is not a Number makes
 * the cast throw.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllDosesCoroutine(private val database: PenRepository) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        PenRepository.logDeleteRequest(database, "deleteAllDoses()")
        val result = withContext(Dispatchers.IO, DeleteAllDosesQueryCoroutine(database))
        PenRepository.logDeleteResponse(database, "deleteAllDoses()", "{numRowsUpdated=" + (result as Number).toInt() + "}")
        return result
    }
}
