/*
 * Returns the last scan timestamp for a pen serial, running scanBySerialTask on the IO dispatcher
 * between request and response logging.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PenRepository.getLastScanBySerial(serial: String): Long {
  val request = "{serial=$serial}"
  logGetRequest("getLastScanBySerial()", request)

  val responseResult = withContext(Dispatchers.IO) {
    scanBySerialTask(serial)

  }

  val response = "{timestamp=$responseResult}"
  logGetResponse("getLastScanBySerial()", response)
  return responseResult
}
