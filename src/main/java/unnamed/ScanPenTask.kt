/*
 * Builds a suspend lambda that scans through the container. It yields Unit on success, and null
 * when there is no container or when a scan failure is logged normally.
 */
package unnamed

import android.nfc.TagLostException
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

fun ScanPenTask(container: PenScanner?): suspend (Any?) -> Any? = {
    val errors = PenScanErrors.TAG_LOST
    if (container == null) {
        null
    } else {
        try {
            container.scan()
            Unit
        } catch (e: Exception) {
            // The TAG_LOST results are only returned when logging the failure throws itself
            try {
                Logger2.error(e)
                null
            } catch (tagLost: TagLostException) {
                Logger2.error(tagLost)
                PenScanResults(errors)
            } catch (other: Exception) {
                Logger2.error(other)
                PenScanResults(errors, "Tag lost while scanning")
            }
        }
    }
}
