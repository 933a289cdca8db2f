/*
 * Runs one scanMeta call on an optional PenScanner and turns its outcome into a return value,
 * returning null at once when there is no scanner.
 */
package unnamed

import android.nfc.TagLostException
import kotlin.coroutines.cancellation.CancellationException
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

class NfcScanContinuation(private val container: PenScanner?) {

    suspend fun run(): Any? {
        val target = container ?: return null
        return try {
            // Success yields Unit; a lost tag yields a TAG_LOST result; cancellation propagates; any other exception from scanMeta is logged and yields null.
            target.scanMeta()
            Unit
        } catch (e: CancellationException) {
            // Caught before the Exception handler so coroutine cancellation is not swallowed.
            throw e
        } catch (e: TagLostException) {
            Logger2.error(e)
            PenScanResults(PenScanErrors.TAG_LOST)
        } catch (e: Exception) {
            // The nested handlers run only if Logger2.error itself throws.
            try {
                Logger2.error(e)
                null
            } catch (nested: TagLostException) {
                Logger2.error(nested)
                PenScanResults(PenScanErrors.TAG_LOST)
            } catch (nested: Exception) {
                Logger2.error(nested)
                PenScanResults(PenScanErrors.TAG_LOST, "Tag lost while scanning")
            }
        }
    }
}
