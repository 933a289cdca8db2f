package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.PenDeviceDoesntExistException
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import java.sql.SQLException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.hf4

internal class PenDatabaseSqlLiteImpl(
    private val penDao: Dao<PenEntity, *>,
    private val penDoseDao: Dao<PenDoseEntity, *>
) {

    /**
     * Deactivates PenEntity in the database
     *
     * @param serial: String
     * @return boolean whether or not a pen was deactivated
     */
    suspend fun deactivateDevice(serial: String): Boolean = coroutineScope {
        logGetRequest(
            functionName = "deactivateDevice()",
            inputParams = "{serial=$serial}")
        val deactivated: Boolean = withContext(hf4.c) {
            // A null query result returns false, while an empty list throws
            // PenDeviceDoesntExistException.
            val pens: List<PenEntity> = penDao.queryForEq("serial", SelectArg(serial)) ?: return@withContext false
            if (pens.isEmpty())
                throw PenDeviceDoesntExistException("Pen with serial $serial does not exist")
            // If several pens share the serial, only the first is deactivated.
            val pen: PenEntity = pens.firstOrNull() ?: return@withContext false    // First Should Never Be Null
            pen.apply {
                isActive = false
                expiryTime = 0
                markModified()
            }
            penDao.createOrUpdate(pen)
            // Built after the changes above, so the pen_removed payload shows the pen as inactive
            // with expiryTime 0.
            val penData: PenData = pen.toPenData()
            updatePenBundle("pen_removed", penData)
            return@withContext true
        }
        logGetResponse("deactivateDevice()", "{boolean=$deactivated}")
        deactivated
    }

    /**
     * Deletes all the rows in the PenEntity table
     *
     * @return the number of rows affected
     */
    suspend fun deleteAllDevices(): Int = coroutineScope {
        logDeleteRequest(functionName = "deleteAllDevices()")
        // Pens are read before the delete so each removed pen can still be sent as pen_removed
        // afterwards; after the delete the table would be empty.
        val pens: List<PenData>? = getAllDevices2()
        val numOfRowsAffected: Int = withContext(hf4.c) {
            try {
                val numberOfRowsAffected = penDao.deleteBuilder().delete()
                // Runs only after the delete returns; if it throws SQLException, no pen_removed is
                // sent and -1 is returned.
                pens?.forEach { pen ->
                    updatePenBundle("pen_removed", pen)
                }
                numberOfRowsAffected
            } catch (e: SQLException) {
                Timber.d(e, "Error deleting penDao table")
                -1
            }
        }
        logDeleteResponse("deleteAllDevices()", "{numRowsUpdated=$numOfRowsAffected}")
        numOfRowsAffected
    }

    /**
     * Deletes all rows in both PenEntity and PenDoseEntity tables
     *
     * @return boolean whether or not all records were deleted
     */
    suspend fun deleteAllDevicesAndDoses(): Boolean = coroutineScope {
        logDeleteRequest(functionName = "deleteAllDevicesAndDoses()")
        val allDeleted: Boolean = withContext(hf4.c) {
            val numOfDevicesDeleted = deleteAllDevices()
            val numOfDosesDeleted = deleteAllDoses()
            // -1 marks a failed delete, so empty tables (0 rows) still count as success. Doses are
            // deleted even when the device delete failed.
            numOfDevicesDeleted != -1 && numOfDosesDeleted != -1
        }
        logDeleteResponse("deleteAllDevicesAndDoses()", "{boolean=$allDeleted}")
        allDeleted
    }

    /**
     * Deletes all rows in the PenDoseEntity table
     *
     * @return the number of rows affected
     */
    suspend fun deleteAllDoses(): Int = coroutineScope {
        logDeleteRequest(functionName = "deleteAllDoses()")
        val numRowsUpdated: Int = withContext(hf4.c) {
            try {
                penDoseDao.deleteBuilder().delete()
            } catch (e: SQLException) {
                Timber.d(e, "Error deleting penDoseDao table")
                -1
            }
        }
        logDeleteResponse("deleteAllDoses()", "{numRowsUpdated=$numRowsUpdated}")
        numRowsUpdated
    }

}
