package unnamed

import android.nfc.TagLostException
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

class NfcScanContinuation(private val container: Container?) {

    suspend fun run(): Any? {
        // With no container, nothing runs and the result is null.
        val target = container ?: return null
        return try {
            // Success yields Unit; an exception from execute is logged and yields null.
            target.execute()
            Unit
        } catch (e: Exception) {
            try {
                Logger2.error(e)
                null
            } catch (nested: TagLostException) {
                Logger2.error(nested)
                PenScanResults(PenScanErrors.TAG_LOST, null, 60)
            } catch (nested: Exception) {
                Logger2.error(nested)
                PenScanResults(PenScanErrors.TAG_LOST, "Tag lost while scanning", 56)
            }
        }
    }
}
