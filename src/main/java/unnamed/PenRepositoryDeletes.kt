/*
 * Clears the pen table and logs the request and the result.
 */
package unnamed

import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes every pen row of the repository; the number of rows deleted, or -1 when the delete fails. */
suspend fun scanFirst(repository: PenRepository): Int {
    repository.logDeleteRequest("deleteAllDevices()")
    // The delete runs on the IO dispatcher.
    val numRowsUpdated = withContext(Dispatchers.IO) {
        try {
            repository.penEntityDao.deleteBuilder().delete()
        } catch (e: SQLException) {
            // Only SQLException becomes -1; any other exception propagates past the response log.
            Logger2.log("Error deleting penDao table")
            -1
        }
    }
    repository.logDeleteResponse("deleteAllDevices()", "{numRowsUpdated=$numRowsUpdated}")
    return numRowsUpdated
}
