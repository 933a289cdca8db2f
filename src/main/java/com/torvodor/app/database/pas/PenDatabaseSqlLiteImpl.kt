/*
 * Stores pen devices, their doses and notes for doses in SQLite through ORMLite DAOs, and
 * implements PenDatabase for the pen service. The constructor takes the pen, dose and note DAOs
 * from a NoteDataStore. The suspend service methods wrap query helpers in coroutineScope, and most
 * writes switch to Dispatchers.IO. Pen and dose rows carry a CRC: it is recomputed after each
 * change and before the row is written, and findPenEntity rejects a pen whose CRC fails. Adding,
 * deactivating or deleting pens sends analytics events through updatePenBundle, which also counts
 * the activated pens.
 */
package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.PenDeviceAlreadyExistsException
import com.jaldalin.penabstractionservice.PenDeviceDoesntExistException
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.j256.ormlite.support.ConnectionSource
import com.torvodor.app.types.Analytics
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.NoteEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.time.FastDateFormat
import java.sql.SQLException
import java.text.ParseException
import timber.log.Timber
import unnamed.DoseFetchCoroutine
import unnamed.PenDatabase

class PenDatabaseSqlLiteImpl(
    private val database: NoteDataStore,
    private val notificationFactory: Analytics?
) : PenDatabase {

    val penDoseDao: Dao<PenDoseEntity, Int>
    val penDao: Dao<PenEntity, Int>
    private val notesDao: Dao<NoteEntity, Int>
    private val connectionSource: ConnectionSource

    /**
     * These casts are unchecked because of type erasure: only the Dao type itself is checked, so a
     * DAO with other entity types would fail only later, when a row is used.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        this.penDao = database.pensDao as Dao<PenEntity, Int>
        @Suppress("UNCHECKED_CAST")
        this.penDoseDao = database.penDosesDao as Dao<PenDoseEntity, Int>
        @Suppress("UNCHECKED_CAST")
        this.notesDao = database.notesDao as Dao<NoteEntity, Int>
        this.connectionSource = database.databaseHelper.connectionSource
    }

    private class CreateNotesForUnSetupDosesTask(private val impl: PenDatabaseSqlLiteImpl) {
        suspend fun run() {
            impl.createNotesForUnSetupDoses()
        }
    }

    /**
     * Gives each new dose without a note a note stamped with the dose's time. The time is parsed
     * from the dose's text timestamp and kept as epoch milliseconds. A dose whose timestamp fails
     * to parse is logged and skipped, and the loop goes on with the next dose.
     */
    suspend fun createNotesForUnSetupDoses() {
        coroutineScope {
            logUpdateRequest("createNotesForUnSetupDoses()", null)

            withContext(Dispatchers.IO) {
                val allDoses = getAllNewDoses()

                // XXX accepts a zone written as "Z" or as an offset like "+01:00", and .SSS needs
                // exactly three fraction digits. A timestamp without milliseconds throws
                // ParseException.
                val dateFormat =
                    FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

                for (doseEntity in allDoses) {

                    val doseId = doseEntity.ID

                    // don't create notes for any doses that already have one
                    val existingNoteForDose = notesDao.queryForEq("penDose", doseId)
                    if (existingNoteForDose.size != 0)
                        continue

                    try {
                        val date = dateFormat.parse(doseEntity.timestampUTC)

                        val noteEntity = NoteEntity()
                        noteEntity.timestampUTC = date.time
                        noteEntity.penDoseEntity = doseEntity
                        notesDao.createOrUpdate(noteEntity)

                    } catch (e: ParseException) {
                        val msg = when {
                            // The log tells a blank timestamp, which likely comes from an empty
                            // dose row, apart from a malformed one.
                            doseEntity.timestampUTC.isBlank() ->
                                "doseEntity.timestampUTC is blank - empty object?"
                            else ->
                                "error parsing doseEntity.timestampUTC=${doseEntity.timestampUTC}"
                        }
                        Timber.e(e, msg)
                    }
                }
            }
        }
    }


    // ---------- Suspendable Service Methods ----------

    /** The last dose of [pen] before [dose] without excluded errors; null when there is none. */
    suspend fun fetchValidDoseBefore(pen: PenEntity?, dose: PenDoseEntity): PenDoseEntity? =
        coroutineScope { DoseFetchCoroutine(pen, dose, this@PenDatabaseSqlLiteImpl).run(this) as PenDoseEntity? }

    /**
     * Stays on the caller's dispatcher and returns null only when queryForAll returns null.
     */
    suspend fun getAllDeviceEntities(): ArrayList<PenEntity>? {
        return coroutineScope {
            queryAllDeviceEntities()
        }
    }

    internal fun queryAllDeviceEntities(): ArrayList<PenEntity>? = penDao.queryForAll()?.let { ArrayList(it) }

    /** A stored dose's pen holds only the pen's id (the foreign field is not refreshed): the doses are matched by it. */
    internal fun queryAllDoses(serial: String, isJourney: Boolean): ArrayList<PenDose>? {
        // When no pen has this serial, pen is null, so only doses whose pen is also null pass the
        // filter.
        val pen = penDao.queryForEq("serial", SelectArg(serial)).firstOrNull()
        // Every dose row is loaded and filtered in memory. The full pen is then set on each match
        // so that toPenDose can read its fields, and the result is ordered by ascending doseId.
        return penDoseDao.queryForAll()?.filter { it.pen?.id == pen?.id }?.onEach { it.pen = pen }
            ?.sortedBy { it.doseId }?.mapTo(ArrayList()) { it.toPenDose() }
    }

    /**
     * Does nothing when no row has this serial. findPenEntity throws if the matching row's CRC is
     * invalid, and in that case no timestamp is written.
     */
    internal suspend fun setLastScanTime(serial: String) = withContext(Dispatchers.IO) {
        val pens = penDao.queryForEq("serial", SelectArg(serial))
        if (pens.isNotEmpty()) {
            val pen = pens.findPenEntity(serial)
            pen.lastScanTimestampUTC = System.currentTimeMillis()
            penDao.update(pen)
        }
    }

    /**
     * These overrides add no dispatcher of their own, so the work runs on whatever dispatcher the
     * caller uses.
     */
    override suspend fun getDevice(serial: String): PenData? {
        return coroutineScope {
            loadDevice(serial)
        }
    }

    override suspend fun getAllDoses(serial: String, isJourney: Boolean): ArrayList<PenDose>? {
        return coroutineScope {
            queryAllDoses(serial, isJourney)
        }
    }

    override suspend fun updateDeviceInsulin(serial: String, insulinBrand: String, insulinType: String): Boolean {
        return coroutineScope {
            writeDeviceInsulin(serial, insulinBrand, insulinType)
        }
    }
    // ---------- Non-Service Methods ----------

    /**
     * @param description high level method reference
     * @param parameters parameters to that method, may be nullable
     */
    fun logGetRequest(description: String, parameters: String?) {
        Timber.i("get request fun $description with $parameters")
    }

    /**
     * @param description high level method reference
     * @param result parameters + return value, may be nullable
     */
    fun logGetResponse(description: String, result: String?) {
        Timber.i("get response fun $description with $result")
    }

    /**
     * @param description high level method reference
     * @param parameters parameters to that method, may be nullable
     */
    fun logUpdateRequest(description: String, parameters: String?) {
        Timber.i("update request fun $description with $parameters")
    }

    /**
     * Runs on the calling thread; the new-dose flag is what tells the rows apart.
     */
    fun getAllNewDoses(): List<PenDoseEntity> {
        logGetRequest("getAllNewDoses()", "")
        return penDoseDao.queryForEq("newDose", SelectArg(true))
    }

    /**
     * Stores the scanned pen with a fresh CRC. A create that writes no row counts as a pen already
     * stored under this serial; the pen_added event is sent only after a stored row.
     */
    suspend fun insertPenScanResults(penScanResults: PenScanResults) = withContext(Dispatchers.IO) {
        logInsertRequest("insertDevice()", "{penScanResults=$penScanResults}")
        val newPen = PenEntity(penScanResults.penData)
        // The CRC is computed after the entity is built from the scan data, so the stored row
        // passes the isCrcValid check in findPenEntity.
        newPen.updateCrc()
        // ORMLite's create returns the number of rows inserted, so 0 means nothing was stored.
        if (penDao.create(newPen) == 0) {
            throw PenDeviceAlreadyExistsException("Pen with serial ${penScanResults.penData.serialNumber} already exists")
        }
        // The default peersCount is read after the insert, so the connected pen count already
        // reflects this row.
        updatePenBundle("pen_added", penScanResults.penData)
        logInsertResponse("insertDevice()", "{serial=${penScanResults.penData.serialNumber}}")
    }

    /** The new doses of the pen with this serial number (a dose's pen holds only the pen's id until refreshed). */
    fun getNewDosesForDevice(serial: String): List<PenDoseEntity> {
        // Several rows may share a serial, so every matching penId is kept. An unknown serial
        // gives an empty list, and then no dose passes the filter.
        val penIds = penDao.queryForEq("serial", SelectArg(serial)).map { it.penId }
        return getAllNewDoses().filter { it.pen?.penId in penIds }
    }

    /** Marks every new dose as seen, so that only the next sync's doses count as new. */
    suspend fun resetNewDoses() = withContext(Dispatchers.IO) {
        getAllNewDoses().forEach { dose ->
            dose.clearNewDose()
            dose.updateCrc()
            penDoseDao.update(dose)
        }
    }

    /** The pen list's name for getMaxAvailableDevices. */
    fun observe(scope: CoroutineScope, callback: (Int) -> Unit) = getMaxAvailableDevices(scope, callback)

    /**
     * Returns at once. The callback later runs on an IO thread with the number of activated pens.
     */
    fun getMaxAvailableDevices(scope: CoroutineScope, callback: (Int) -> Unit) {
        logGetRequest("getMaxAvailableDevices()", "Get max available devices")

        val activePens =
            scope.launch(Dispatchers.IO) {
                val pens = penDao.queryForEq("activated", true)
                callback(pens.size)
            }
        // activePens holds the launched Job, so this line logs the job's description; the count
        // reaches only the callback.
        logGetResponse("getMaxAvailableDevices()", "{activePenSize=$activePens}")
    }

    /**
     * A null entity list gives a null result rather than an empty list.
     */
    override suspend fun getAllDevices(): ArrayList<PenData>? {
        return coroutineScope {
            logGetRequest("getAllDevices()", null)

            val penDatum = getAllDeviceEntities()?.let {
                val rawDevices = it.map { penEntity -> penEntity.toPenData() }
                ArrayList(rawDevices)
            }

            logGetResponse("getAllDevices()", "{penData=$penDatum}")
            penDatum
        }
    }

    internal fun logInsertRequest(caller: String, desc: String) {
        Timber.i("insert request fun $caller with $desc")
    }

    internal fun logInsertResponse(caller: String, desc: String) {
        Timber.i("insert response fun $caller with $desc")
    }

    internal fun logDeleteRequest(caller: String, parameters: String? = null) {
        Timber.i("delete request fun $caller with $parameters")
    }

    internal fun logDeleteResponse(caller: String, result: String) {
        Timber.i("delete response fun $caller with $result")
    }

    internal fun logUpdateResponse(caller: String, result: String) {
        Timber.i("update response fun $caller with $result")
    }

    /**
     * Deactivates PenEntity in the database
     *
     * @param serial: String
     * @return boolean whether or not a pen was deactivated
     */
    suspend fun deactivateDevice(serial: String): Boolean = coroutineScope {
        logGetRequest(
            "deactivateDevice()",
            "{serial=$serial}")
        val deactivated: Boolean = withContext(Dispatchers.IO) {
            // An unknown serial throws PenDeviceDoesntExistException instead of returning false.
            // Only the first matching row is changed, and its CRC is not checked here.
            val pens: List<PenEntity> = penDao.queryForEq("serial", SelectArg(serial)) ?: return@withContext false
            if (pens.isEmpty())
                throw PenDeviceDoesntExistException("Pen with serial $serial does not exist")
            val pen: PenEntity = pens.firstOrNull() ?: return@withContext false    // First Should Never Be Null
            // activated is set before updateCrc so that the CRC matches the deactivated row.
            pen.apply {
                activated = false
                updateCrc()
            }
            penDao.createOrUpdate(pen)
            val penData: PenData = pen.toPenData()
            // peersCount is counted after the update, so this pen is left out: with 3 activated
            // pens before the call, the event reports 2.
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
        logDeleteRequest("deleteAllDevices()")
        // The pens are read before the delete so that each removal event can still describe its
        // pen.
        val pens: List<PenData>? = getAllDevices()
        val numOfRowsAffected: Int = withContext(Dispatchers.IO) {
            try {
                val numberOfRowsAffected = penDao.deleteBuilder().delete()
                // Events are sent only after a successful delete. Each event counts activated pens
                // after the table was emptied, so connected_pen_count is 0.
                pens?.forEach { pen ->
                    updatePenBundle("pen_removed", pen)
                }
                numberOfRowsAffected
            } catch (e: SQLException) {
                // A failed delete returns -1 and sends no events.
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
        logDeleteRequest("deleteAllDevicesAndDoses()")
        val allDeleted: Boolean = withContext(Dispatchers.IO) {
            // Doses are deleted even when the device delete fails. The result is true only when
            // neither step returned -1. Note rows are not deleted here.
            val numOfDevicesDeleted = deleteAllDevices()
            val numOfDosesDeleted = deleteAllDoses()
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
        logDeleteRequest("deleteAllDoses()")
        val numRowsUpdated: Int = withContext(Dispatchers.IO) {
            try {
                // A delete builder with no where clause removes every row and returns the count.
                penDoseDao.deleteBuilder().delete()
            } catch (e: SQLException) {
                Timber.d(e, "Error deleting penDoseDao table")
                -1
            }
        }
        logDeleteResponse("deleteAllDoses()", "{numRowsUpdated=$numRowsUpdated}")
        numRowsUpdated
    }

    internal fun findPenEntity(penList: List<PenEntity>, serial: String): PenEntity = findPenEntity(this, penList, serial)

    /**
     * On the JVM the extension receiver becomes the first parameter, so without this name both
     * overloads would compile to findPenEntity(List, String) and clash.
     */
    @JvmName("findInList")
    internal fun List<PenEntity>.findPenEntity(serial: String): PenEntity = findPenEntity(this@PenDatabaseSqlLiteImpl, this, serial)

    /**
     * Leaving out peersCount lets the companion default query the activated pens. The next
     * overload passes a count instead, and a negative count leaves the attribute out.
     */
    internal fun updatePenBundle(eventKey: String, penData: PenData? = null, updateName: String? = null, numOfDoses: Int = -1) =
        updatePenBundle(this, eventKey, penData, updateName, numOfDoses)

    internal fun updatePenBundle(eventKey: String, penData: PenData?, updateName: String?, numOfDoses: Int, peersCount: Int) =
        updatePenBundle(this, eventKey, penData, updateName, numOfDoses, peersCount)

    companion object {
        fun logInsertRequest(impl: PenDatabaseSqlLiteImpl, caller: String, desc: String) = impl.logInsertRequest(caller, desc)

        fun logInsertResponse(impl: PenDatabaseSqlLiteImpl, caller: String, desc: String) = impl.logInsertResponse(caller, desc)

        // Checks in this order: an empty list, then no entry with this serial (both throw
        // PenDeviceDoesntExistException), then a failed CRC, which throws PenCorruptEntry. The
        // first matching serial wins.
        fun findPenEntity(
            impl: PenDatabaseSqlLiteImpl,
            penList: List<PenEntity>,
            serial: String
        ): PenEntity {

            if (penList.isEmpty()) {
                throw PenDeviceDoesntExistException("Pen with serial $serial does not exist; pen list is empty")
            }

            val penEntity = penList.firstOrNull { it.serialNumber == serial }
                ?: throw PenDeviceDoesntExistException("Pen with serial $serial does not exist")

            if (!penEntity.isCrcValid) {
                throw PenCorruptEntry("Invalid pen record for serial: $serial")
            }
            return penEntity
        }

        // Does nothing when there is no notificationFactory or when createEvent returns null. The
        // default peersCount runs a database query on the caller's thread each time the argument
        // is omitted.
        internal fun updatePenBundle(
            impl: PenDatabaseSqlLiteImpl,
            eventKey: String,
            penData: PenData? = null,
            updateName: String? = null,
            numOfDoses: Int = -1,
            peersCount: Int = run {
                impl.penDao.queryForEq("activated", true).size
            }
        ) {
            impl.notificationFactory?.also { notificationFactory ->
                notificationFactory.createEvent(eventKey)?.also { alt ->
                    penData?.also { data ->
                        val color = when (data.penColor) {
                            "novo_insulinPenSelection_color_silver" -> "silver"
                            "novo_insulinPenSelection_color_blue" -> "blue"
                            "novo_insulinPenSelection_color_red" -> "red"
                            else -> "N/A"
                        }

                        val type = when (data.insulinType) {
                            "longActingInsulin" -> "Long-Acting"
                            "rapidActingInsulin" -> "Rapid-Acting"
                            "novo_insulin_type_otherInsulin" -> "Other"
                            else -> "N/A"
                        }

                        alt.putAttribute("pen_manufacturer", data.manufacturer)
                        // Removes every character with code 174 from the model name before it is
                        // sent.
                        alt.putAttribute("pen_model", data.model.replace("${Char(174)}", ""))
                        alt.putAttribute("pen_color", color)
                        alt.putAttribute("insulin_brand", data.insulinBrand)
                        alt.putAttribute("insulin_type", type)
                    }

                    // The default of -1 leaves the attribute out, while 0 is still reported.
                    if (numOfDoses >= 0) {
                        alt.putAttribute("number_of_doses", numOfDoses)
                    }

                    if (peersCount >= 0) {
                        alt.putAttribute("connected_pen_count", peersCount)
                    }

                    // update_type and has_new_name are sent only when updateName is given.
                    updateName?.also { update ->
                        alt.putAttribute("update_type", update)

                        // Only the update type "pen_name" gives "true"; any other update type
                        // gives "false".
                        val hasNewName = "true".takeIf { update == "pen_name" } ?: "false"
                        alt.putAttribute("has_new_name", hasNewName)
                    }

                    alt.log()
                }
            }
        }
    }
}
