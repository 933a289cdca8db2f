/*
 * Declares the pen store's suspending reads and insulin update, each returning a pen, dose list,
 * success flag or null.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.penabstractionservice.nfc.results.PenDose

interface PenDatabase {
    suspend fun getDevice(serial: String): PenData?

    suspend fun getAllDoses(serial: String, isJourney: Boolean): ArrayList<PenDose>?

    suspend fun updateDeviceInsulin(serial: String, insulinBrand: String, insulinType: String): Boolean

    suspend fun getAllDevices(): ArrayList<PenData>?
}
