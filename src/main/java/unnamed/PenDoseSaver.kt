/*
 * Edits an existing pen dose through the session supervisor, using the pen's serial number, clock
 * timestamp and model; save does nothing when no supervisor exists.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.torvodor.app.core.App
import com.torvodor.app.insulinpens.InsulinPenUtils
import kotlinx.coroutines.coroutineScope

class PenDoseSaver(
    val dose: PenDose,
    val serialNumber:String,
    val penClockTimestamp: String,
    val penModel: String
) {

    suspend fun save() {
        val sessionSupervisor = App.sessionSupervisor ?: return
        coroutineScope { with(InsulinPenUtils) { sessionSupervisor.editExistingDose(dose, serialNumber, penClockTimestamp, penModel) } }
    }
}
