package com.torvodor.app.database.pas

import com.jaldalin.penabstractionservice.PenDeviceDoesntExistException
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.jaldalin.penabstractionservice.nfc.results.PenDose
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.j256.ormlite.support.ConnectionSource
import com.torvodor.app.database.AppDatabaseImpl
import com.torvodor.app.database.NoteEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.time.FastDateFormat
import java.text.ParseException
import unnamed.BundleEventLogger
import unnamed.EventLogger
import unnamed.PenDatabase
import unnamed.PenDoseErrorUtils
import unnamed.p25

class PenDatabaseSqlLiteImpl(
    private val database: AppDatabaseImpl,
    private val notificationFactory: EventLogger?
) : PenDatabase {

    private val penDoseDao: Dao<PenDoseEntity, Int>
    private val penDao: Dao<PenEntity, Int>
    private val notesDao: Dao<NoteEntity, Int>
    private val connectionSource: ConnectionSource

    init {
        this.penDao = database.penEntityDao
        this.penDoseDao = database.penDoseEntityDao
        this.notesDao = database.notesDao
        this.connectionSource = database.connectionSource
    }

    private class CreateNotesForUnSetupDosesTask(private val impl: PenDatabaseSqlLiteImpl) {
        suspend fun run() {
            impl.createNotesForUnSetupDoses()
        }
    }

    suspend fun createNotesForUnSetupDoses() {
        coroutineScope {
            logUpdateRequest("createNotesForUnSetupDoses()", null)

            // The queries and note writes below block, so they run on the IO dispatcher rather
            // than the caller's thread.
            withContext(Dispatchers.IO) {
                val allDoses = getAllNewDoses()

                val dateFormat =
                    FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

                for (doseEntity in allDoses) {

                    val doseId = doseEntity.id

                    // don't create notes for any doses that already have one
                    val existingNoteForDose = notesDao.queryForEq("penDose", doseId)
                    // Skipping doses that already have a note keeps repeated runs from creating a
                    // second note for the same dose.
                    if (existingNoteForDose.size != 0)
                        continue

                    try {
                        // The pattern expects an ISO-8601 timestamp with milliseconds and an
                        // offset such as +01:00 or Z. Any other shape throws ParseException, which
                        // is caught per dose so the loop goes on.
                        val date = dateFormat.parse(doseEntity.timestampUTC)

                        val noteEntity = NoteEntity()
                        // The note stores the instant as epoch milliseconds, not as the original
                        // string.
                        noteEntity.timestampUTC = date.time
                        noteEntity.penDoseEntity = doseEntity
                        notesDao.createOrUpdate(noteEntity)

                    } catch (e: ParseException) {
                        val msg = when {
                            doseEntity.timestampUTC.isBlank() ->
                                "doseEntity.timestampUTC is blank - empty object?"
                            else ->
                                "error parsing doseEntity.timestampUTC=${doseEntity.timestampUTC}"
                        }
                        // A dose that fails to parse gets no note on this run. It is tried again
                        // later only if it is still returned as a new dose.
                        p25.d.d(e, msg)
                    }
                }
            }
        }
    }


    // ---------- Suspendable Service Methods ----------

    suspend fun getAllDeviceEntities(): ArrayList<PenEntity>? {
        return coroutineScope {
            queryAllDeviceEntities()
        }
    }

    override suspend fun getDevice(serial: String): PenData? {
        return coroutineScope {
            queryDevice(serial)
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
        p25.d.j("get request fun $description with $parameters")
    }

    /**
     * @param description high level method reference
     * @param result parameters + return value, may be nullable
     */
    fun logGetResponse(description: String, result: String?) {
        p25.d.j("get response fun $description with $result")
    }

    /**
     * @param description high level method reference
     * @param parameters parameters to that method, may be nullable
     */
    fun logUpdateRequest(description: String, parameters: String?) {
        p25.d.j("update request fun $description with $parameters")
    }

    fun getAllNewDoses(): List<PenDoseEntity> {
        logGetRequest("getAllNewDoses()", "")
        // SelectArg binds true as a query parameter instead of putting it into the SQL text.
        return penDoseDao.queryForEq("newDose", SelectArg(true))
    }

    fun getMaxAvailableDevices(scope: CoroutineScope, callback: (Int) -> Unit) {
        logGetRequest("getMaxAvailableDevices()", "Get max available devices")

        val activePens =
            scope.launch(Dispatchers.IO) {
                val pens = penDao.queryForEq("activated", true)
                // The callback runs on an IO thread after the query finishes, not on the caller's
                // thread.
                callback(pens.size)
            }
        // activePens is the launched Job, not a count. This line logs before the callback has
        // necessarily run.
        logGetResponse("getMaxAvailableDevices()", "{activePenSize=$activePens}")
    }

    override suspend fun getAllDevices(): ArrayList<PenData>? {
        return coroutineScope {
            logGetRequest("getAllDevices()", null)

            // If no entity list is returned, this yields null rather than an empty list.
            val penDatum = getAllDeviceEntities()?.let {
                val rawDevices = it.map { penEntity -> penEntity.toPenData() }
                PenDoseErrorUtils.toArrayList(rawDevices)
            }

            logGetResponse("getAllDevices()", "{penData=$penDatum}")
            penDatum
        }
    }

    private fun logInsertRequest(caller: String, desc: String) {
        p25.d.j("insert request fun $caller with $desc")
    }

    private fun logInsertResponse(caller: String, desc: String) {
        p25.d.j("insert response fun $caller with $desc")
    }

    private fun logDeleteRequest(caller: String, parameters: String? = null) {
        p25.d.j("delete request fun $caller with $parameters")
    }

    private fun logDeleteResponse(caller: String, result: String) {
        p25.d.j("delete response fun $caller with $result")
    }

    private fun logUpdateResponse(caller: String, result: String) {
        p25.d.j("update response fun $caller with $result")
    }

    companion object {
        fun findPenEntity(
            impl: PenDatabaseSqlLiteImpl,
            penList: List<PenEntity>,
            serial: String
        ): PenEntity {

            // An empty list throws the same exception as a missing serial, with its own message.
            if (penList.isEmpty()) {
                throw PenDeviceDoesntExistException("Pen with serial $serial does not exist; pen list is empty")
            }

            // If several pens share a serial, the first in list order is used.
            val penEntity = penList.firstOrNull { it.serial == serial }
                ?: throw PenDeviceDoesntExistException("Pen with serial $serial does not exist")

            // A pen that is found but fails isValid() throws PenCorruptEntry, so callers can tell
            // it apart from a missing pen.
            if (!penEntity.isValid()) {
                throw PenCorruptEntry("Invalid pen record for serial: $serial")
            }
            return penEntity
        }

        private fun updatePenBundle(
            impl: PenDatabaseSqlLiteImpl,
            eventKey: String,
            penData: PenData? = null,
            updateName: String? = null,
            numOfDoses: Int = -1,
            peersCount: Int = run {
                // This default is evaluated on every call that omits peersCount, so each such call
                // runs a blocking query for activated pens.
                impl.penDao.queryForEq("activated", true).size
            }
        ) {
            // Nothing is logged when there is no notification factory or createEvent returns null.
            // The event must be a BundleEvent, or the cast below throws ClassCastException.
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

                        (alt as BundleEventLogger.BundleEvent).bundle.putString("pen_manufacturer", data.manufacturer)
                        // Removes the registered sign (U+00AE) from the model name. A null model
                        // is stored as null.
                        alt.bundle.putString("pen_model", data.model?.replace("${Char(174)}", ""))
                        alt.bundle.putString("pen_color", color)
                        alt.bundle.putString("insulin_brand", data.insulinBrand)
                        alt.bundle.putString("insulin_type", type)
                    }

                    // Negative means "not supplied", so the default of -1 leaves number_of_doses
                    // out of the bundle.
                    if (numOfDoses >= 0) {
                        (alt as BundleEventLogger.BundleEvent).bundle.putSerializable("number_of_doses", numOfDoses)
                    }

                    if (peersCount >= 0) {
                        (alt as BundleEventLogger.BundleEvent).bundle.putSerializable("connected_pen_count", peersCount)
                    }

                    updateName?.also { update ->
                        (alt as BundleEventLogger.BundleEvent).bundle.putString("update_type", update)

                        // has_new_name is "true" only when the update type is exactly "pen_name".
                        val hasNewName = "true".takeIf { update == "pen_name" } ?: "false"
                        alt.bundle.putString("has_new_name", hasNewName)
                    }

                    (alt as BundleEventLogger.BundleEvent).log()
                }
            }
        }
    }
}
