/*
 * Converts an SDK pen into the app's PenData, and finds which known pens a dose scan should
 * accept.
 */
package unnamed

import com.jaldalin.penabstractionservice.PenAbstractionService
import com.jaldalin.penabstractionservice.implementations.NovoSdkImplementation
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc

object PenSdkMapper {
    @JvmStatic
    fun toPenData(pen: NovoPen): PenData {
        // Throws ClassCastException for any pen that is not an NFC pen.
        val nfcPen = pen as NovoPenNfc
        val configuration = nfcPen.novoPenConfiguration
        return PenData(
            uid = nfcPen.g(),
            manufacturer = configuration.manufacturer,
            model = configuration.modelNumber,
            specification = configuration.specification,
            serialNumber = nfcPen.deviceId,
            firmware = configuration.firmwareRevision,
        )
    }

    /** The ids of the activated pens the app knows, the filter for a dose scan; null when there are none. */
    @JvmStatic
    suspend fun scanDoses(implementation: NovoSdkImplementation, service: PenAbstractionService): List<Long>? =
        service.fetchAllDevices()?.filter { it.activated }?.map { it.uid }?.takeIf { it.isNotEmpty() }
}
