/*
 * Builds a formatted timestamp for a pen dose by first reloading the dose through
 * DoseFetchCoroutine with the app's data gateway, then formatting the reloaded dose's relative
 * time stamp.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import kotlinx.coroutines.coroutineScope
import org.apache.commons.lang3.time.FastDateFormat

class PenDoseTimestampCoroutine(
    private val doseEntity: PenDoseEntity?,
    private val penEntity: PenEntity,
    private val dateFormatter: FastDateFormat
) {
    suspend fun invoke(): String? {
        val dose = doseEntity ?: return null
        val dataGateway = App.dataGateway
        // Null results when there is no dose, no data gateway, or the fetch yields null; any other
        // non-dose result fails the cast.
        val fullyLoadedDose: PenDoseEntity? = if (dataGateway == null) {
            null
        } else {
            coroutineScope {
                DoseFetchCoroutine(penEntity, dose, dataGateway).run(this) as PenDoseEntity?
            }
        }
        return fullyLoadedDose?.let { fullDose ->
            dateFormatter.format(fullDose.relativeTimeStamp)
        }
    }
}
