/*
 * Deletes all pen devices and doses with request and response logging. The work runs on the IO
 * dispatcher, and its Boolean result is logged and returned.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllDevicesCoroutine(val repository: PenRepository) {
    suspend fun run(): Boolean {
        PenRepository.logDeleteRequest(repository, "deleteAllDevicesAndDoses()")

        val result = withContext(Dispatchers.IO) {
            scanSequenceCoroutine(repository)
        }

        PenRepository.logDeleteResponse(repository, "deleteAllDevicesAndDoses()", "{boolean=$result}")
        return result
    }
}
