/*
 * Reads and updates pen records and their doses through ORMLite DAOs taken from a NoteDataStore,
 * and logs requests and analytics events about them. Pen lookups go through findPenBySerial, which
 * throws instead of returning null when a pen is missing or its row fails the CRC check.
 * editDoseOnDisk relies on that check, so it only edits doses of a pen that passes it. A dose row
 * gets a fresh CRC before it is written back. The instance get-loggers forward to the companion
 * ones, and the companion forwards its delete and update loggers back to an instance.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.j256.ormlite.support.ConnectionSource
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.pas.PenCorruptEntry
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import com.jaldalin.penabstractionservice.PenDeviceDoesntExistException
import com.torvodor.app.types.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

class PenRepository(
        val database : NoteDataStore,
        val analytics : Analytics?,
) {
    /**
     * Unchecked cast: the store's DAO is taken to hold PenEntity rows keyed by String, and a
     * mismatch would only show when rows are used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val penEntityDao: Dao<PenEntity, String> = database.pensDao as Dao<PenEntity, String>
    val penDoseEntityDao: Dao<*, *> = database.penDosesDao
    val notesDao : Dao<*, *> = database.notesDao
    /**
     * Left without an initializer; the init block at the end of the class assigns it from the
     * database helper.
     */
    val connectionSource : ConnectionSource

    /**
     * Only delegates to createUnsetupNotes, so it suspends for as long as that call does.
     */
    suspend fun runCoroutineScope ( ) {
        createUnsetupNotes()
    }

    suspend fun loadPens() = getAllDevices()

    fun getMaxAvailableDevices2(
            scope: CoroutineScope,
            callback: (Int) -> Unit
    ) {
        logGetRequest("getMaxAvailableDevices()", "Get max available devices")
        // The count of rows with activated = true is passed to the callback on an IO thread, after
        // this method has already returned.
        val job = scope.launch(Dispatchers.IO) { callback(penEntityDao.queryForEq("activated", true).size) }
        logGetResponse("getMaxAvailableDevices()", "{activePenSize=$job}")
    }

    /**
     * Throws PenDeviceDoesntExistException when the list is empty or holds no pen with this
     * serial, and PenCorruptEntry when the match fails its CRC check. With duplicate serials, only
     * the first match is checked and returned.
     */
    fun findPenBySerial (pens : List<PenEntity>, serialNumber : String ) : PenEntity {
        if (pens.isEmpty()) {
            throw PenDeviceDoesntExistException("Pen with serial $serialNumber does not exist; pen list is empty")
        }
        val result : PenEntity  =  pens.filter {
            it.serialNumber == serialNumber
        }.firstOrNull() ?: throw PenDeviceDoesntExistException("Pen with serial $serialNumber does not exist");

        if (!result.isCrcValid) {
            throw PenCorruptEntry("Invalid pen record for serial: $serialNumber")
        }
        return result
    }

    /** The stored doses of the pen [serialNumber], by dose id; the pen's own log and the local one are stored alike. */
    fun fetchAllDoses(serialNumber: String, @Suppress("UNUSED_PARAMETER") includeLocalLog: Boolean): ArrayList<PenDose>? =
        penDoseEntityDao.queryForAll()?.filterIsInstance<PenDoseEntity>()?.filter { it.pen?.serialNumber == serialNumber }
            ?.sortedBy { it.doseId }?.mapTo(ArrayList()) { it.toPenDose() }

    /**
     * Moves the stored dose [penDose] of the pen [serialNumber] from [oldTimeStamp] to [newTimestamp]
     * and marks it edited; false when the pen holds no such dose at that time.
     */
    fun editDoseOnDisk(penDose: PenDose, serialNumber: String, oldTimeStamp: String, newTimestamp: String): Boolean {
        // Loads every pen and lets findPenBySerial pick this one, so a missing or corrupt pen
        // throws here rather than returning false.
        val pen = findPenBySerial(penEntityDao.queryForAll(), serialNumber)
        @Suppress("UNCHECKED_CAST")
        val doseDao = penDoseEntityDao as Dao<PenDoseEntity, Int>
        // The dose id, the pen and the old timestamp must all match; SelectArg binds each value as
        // a query parameter instead of pasting it into the SQL.
        val dose = doseDao.queryBuilder().where()
            .eq("doseId", SelectArg(penDose.doseId))
            .and().eq("pen", SelectArg(pen.id))
            .and().eq("timestamp", SelectArg(oldTimeStamp))
            .queryForFirst() ?: return false
        dose.timestamp = newTimestamp
        dose.edited = true
        // The CRC is recomputed after the timestamp and edited flag change, so the stored checksum
        // covers the new values.
        dose.updateCrc()
        // Succeeds only when exactly one row was updated.
        return doseDao.update(dose) == 1
    }

    fun logGetRequest (function : String , param : String? ) = PenRepository.logGetRequest(function, param)

    fun logGetResponse (function : String , response : String ) = PenRepository.logGetResponse(function, response)

    fun logDeleteRequest (function : String ) {
        Logger2.log("delete request fun $function with null")
    }

    fun logDeleteResponse (function : String , response : String ) {
        Logger2.log("delete response fun $function with $response")
    }

    fun logUpdateResponse (function : String , response : String ) {
        Logger2.log("update response fun $function with $response")
    }

    fun logInsertRequest (function : String , param : String ) {
        Logger2.log("insert request fun $function with $param")
    }

    fun logInsertResponse (function : String , response : String ) {
        Logger2.log("insert response fun $function with $response")
    }

    /**
     * Logs an analytics event describing the given pen and the optional dose, pen count and update details.
     */
    fun logPenEvent (
            eventName : String ,
            pen : PenData?,
            updateType : String ? = null ,
            numDoses : Int = -1 ,
            numPens : Int = penEntityDao.queryForEq("activated", true).size
    ) {
        // Nothing is logged when analytics is null or createEvent returns null. The pen attributes
        // are added only when pen is non-null.
        analytics?.createEvent(eventName)?.let { event ->
            pen?.let {
                // Maps three known colour keys and three known insulin type keys to display names;
                // any other value becomes "N/A".
                val color = when (pen.penColor) {
                    "novo_insulinPenSelection_color_silver" -> "silver"
                    "novo_insulinPenSelection_color_blue" -> "blue"
                    "novo_insulinPenSelection_color_red" -> "red"
                    else -> "N/A"
                }

                val insulinType = when (pen.insulinType) {
                    "longActingInsulin" -> "Long-Acting"
                    "rapidActingInsulin" -> "Rapid-Acting"
                    "novo_insulin_type_otherInsulin" -> "Other"
                    else -> "N/A"
                }

                event.putAttribute("pen_manufacturer", pen.manufacturer)
                event.putAttribute("pen_model", pen.model.replace("®", ""))
                event.putAttribute("pen_color", color)
                event.putAttribute("insulin_brand", pen.insulinBrand)
                event.putAttribute("insulin_type", insulinType)
            }

            // The -1 default marks numDoses as unset, so a count of 0 is still sent. numPens
            // follows the same rule, but its default is the activated-pen count queried at call
            // time.
            if (numDoses >= 0) {
                event.putAttribute("number_of_doses", numDoses)
            }
            if (numPens >= 0) {
                event.putAttribute("connected_pen_count", numPens)
            }
            updateType?.let {
                event.putAttribute("update_type", updateType)
                // For example, updateType "pen_name" gives has_new_name "true"; any other update
                // type gives "false".
                event.putAttribute("has_new_name", if (updateType == "pen_name") "true" else "false")
            }
            event.log()
        }
    }

    companion object {

        /**
         * logPenEvent for Java callers, which pass every argument and a mask of the ones to
         * default: 4 updateType, 8 numDoses, 16 numPens.
         */
        @JvmStatic
        fun logPenEvent(repository: PenRepository, eventName: String, pen: PenData?, updateType: String?, numDoses: Int, numPens: Int, defaults: Int) {
            // Each set bit replaces its argument with the Kotlin default. For example, defaults =
            // 12 sends null for updateType and -1 for numDoses, and keeps the given numPens.
            repository.logPenEvent(
                eventName, pen,
                if (defaults and 4 != 0) null else updateType,
                if (defaults and 8 != 0) -1 else numDoses,
                if (defaults and 16 != 0) repository.penEntityDao.queryForEq("activated", true).size else numPens
            )
        }

        fun logDeleteRequest(repository: PenRepository, function: String) = repository.logDeleteRequest(function)

        fun logDeleteResponse(repository: PenRepository, function: String, response: String) = repository.logDeleteResponse(function, response)

        fun logUpdateResponse(repository: PenRepository, function: String, response: String) = repository.logUpdateResponse(function, response)

        fun logUpdateRequest (function : String , param : String? ) {
            Logger2.log("update request fun $function with $param")
        }

        fun logGetRequest (function : String , param : String? ) {
            Logger2.log("get request fun $function with ${param}")
        }

        fun logGetResponse (function : String , response : String ) {
            Logger2.log("get response fun $function with $response")
        }
    }

    init {
        connectionSource = database.databaseHelper.connectionSource
    }
}
