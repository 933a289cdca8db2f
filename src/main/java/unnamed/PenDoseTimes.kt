/*
 * Finds a pen's latest dose time for callers that compare or show when the pen was last used.
 */
package unnamed

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.jaldalin.penabstractionservice.nfc.results.PenData
import java.text.ParseException
import org.apache.commons.lang3.time.FastDateFormat

/**
 * The time of the pen's newest stored dose in epoch milliseconds, or 0L when it has none. Doses
 * whose UTC time does not parse are left out.
 */
suspend fun loadLastDoseTime(service: PenAbstractionService, pen: PenData): Long {
    // A null list returns 0L at once, and an empty list reaches the same 0L through maxOfOrNull.
    val doses = service.database.getAllDoses(pen.serialNumber, false) ?: return 0L
    val dateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    return doses.maxOfOrNull { dose ->
        try {
            // A failed parse maps to 0L, so it never beats a parsed time.
            dateFormat.parse(dose.timestampUTC).time
        } catch (e: ParseException) {
            0L
        }
    } ?: 0L
}
