/*
 * Gathers every record not yet uploaded into one upload payload. Each source is queried past the
 * last-sent id kept in UploadDataSentEntity, and every source except sensors is capped near 2000
 * entries. Any cut sets the entity's shared segmented flag. Each query sits in its own try, so a
 * failure is logged through job.logSasError and leaves that list at its earlier value. The lists
 * are then stored on the entity, and pen devices receive dose logs from the notes. The flag
 * decides whether deleted notes are read and whether the latest alarm state is added. Finally
 * job.uploadFactory builds the upload, which is returned, or null when there is no factory or
 * creation fails.
 */
package unnamed

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter
import com.renrorix.flashglucose.sensorabstractionservice.Sensor
import com.torvodor.app.core.App
import com.torvodor.app.database.AlarmSettingEntity
import com.torvodor.app.database.AlarmsStateEntity
import com.torvodor.app.database.AppErrorEntity
import com.torvodor.app.database.DeletedNoteEntity
import com.torvodor.app.database.ManualBgEntity
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.TransientEntity
import com.torvodor.app.database.UploadDataSentEntity
import com.torvodor.app.database.pas.PenEntity
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.types.SAS
import com.torvodor.app.upload.connected.insulin.InsulinDevice
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import java.util.Date

class UploadDataCollector(
    private val job: DataUploadJob,
    private val uploadDataSentEntity: UploadDataSentEntity
) {
    suspend operator fun invoke(): Any? {
        // With no SAS, the historic and realtime queries yield null, so those lists become null
        // rather than empty, while sensors and current glucose stay empty.
        val sas: SAS? = job.uploadRepository.get() as SAS?
        uploadDataSentEntity.segmented = false
        // Each list starts empty, so a query that throws before its assignment leaves an empty
        // list, not null, for the setters and the factory.
        var realtimeReadings: List<RealTimeGlucose<DateTime>>? = ArrayList()
        var historicReadings: List<HistoricGlucose<DateTime>>? = ArrayList()
        var notes: MutableList<NoteEntity> = ArrayList()
        val sensors: MutableList<Sensor<DateTime>>? = ArrayList()
        var appErrorList: MutableList<*>? = ArrayList<Any?>()
        var manualBgList: MutableList<*>? = ArrayList<Any?>()
        var transientEventList: MutableList<*>? = ArrayList<Any?>()
        var alarmStateList: MutableList<AlarmsStateEntity>? = ArrayList()
        var alarmSettingList: MutableList<*>? = ArrayList<Any?>()
        var deletedNoteList: MutableList<DeletedNoteEntity>? = ArrayList()
        var currentGlucose: MutableList<CurrentGlucose<DateTime>>? = ArrayList()
        // Keyed by pen id; LinkedHashMap keeps the order in which pens were listed, and allDevices
        // inherits that order.
        val devices: MutableMap<Int, InsulinDevice> = LinkedHashMap<Int, InsulinDevice>()

        Logger2.debug("Creating upload lists")
        // Logs the last-sent ids before loading; the same log runs again after the lists are
        // stored.
        UploadDataSentEntity.logSentIds(uploadDataSentEntity)
        // Batches above 2000 entries are cut and the upload is marked as segmented.
        try {
            // Fetches selected-sensor historic readings with record ids after maxHistoricId.
            // Example: 2500 returned readings are cut to the first 2000, segmented becomes true
            // and the last kept record number is logged; 2000 or fewer pass unchanged.
            var lr =
                sas?.getHistoricGlucoseReadingsAfter(
                    uploadDataSentEntity.maxHistoricId,
                    ResultFilter.ONLY_SELECTED
                )
            val historicCount = lr?.size
            val historicBound = uploadDataSentEntity.maxHistoricId
            Logger2.debug("Historic count $historicCount starting at $historicBound")
            if (lr != null && lr.size > 2000) {
                val historicReadingsSubList = lr.subList(0, 2000)
                if (!historicReadingsSubList.isEmpty()) {
                    uploadDataSentEntity.segmented = true
                    // If lastOrNull yields null, the !! throws and the catch logs it. historicReadings
                    // then stays empty while segmented is already true.
                    val recordNum = historicReadingsSubList.lastOrNull()?.recordNumber!!
                    Logger2.infoFormat("Segmenting historic %s", recordNum)
                    lr = historicReadingsSubList
                } else {
                    Logger2.info("Unable to extract sublist when expected")
                }
            }
            // Assigned only after the cut, so an exception above keeps the initial empty list
            // instead of a partial one.
            historicReadings = lr
            if (lr != null && !lr.isEmpty()) {
                val historicStart = lr[0].recordNumber
                val historicSize = lr.size
                Logger2.info("NewYu historic from $historicStart count $historicSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("historicReadings", ex)
        }
        try {
            // Same 2000 cut as the historic readings, applied to realtime readings after
            // maxRealtimeReadingId.
            var rtReadingsSubList =
                sas?.getRealTimeGlucoseReadingsAfter(
                    uploadDataSentEntity.maxRealtimeReadingId,
                    ResultFilter.ONLY_SELECTED
                )
            if (rtReadingsSubList != null && rtReadingsSubList.size > 2000) {
                val lr2List = rtReadingsSubList.subList(0, 2000)
                if (!lr2List.isEmpty()) {
                    uploadDataSentEntity.segmented = true
                    val recordNum = lr2List.lastOrNull()?.recordNumber!!
                    Logger2.infoFormat("NewYu Segmenting realtime at id %s", recordNum)
                    rtReadingsSubList = lr2List
                } else {
                    Logger2.info("Unable to extract sublist when expected")
                }
            }
            realtimeReadings = rtReadingsSubList
            if (rtReadingsSubList != null && !rtReadingsSubList.isEmpty()) {
                val rtReadingsStart = rtReadingsSubList[0].recordNumber
                val rtReadingsSize = rtReadingsSubList.size
                Logger2.debug("NewYu realtime from $rtReadingsStart count $rtReadingsSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("realtimeReadings", ex)
        }
        try {
            // A null databaseHelper gives an empty list; otherwise notes after maxNoteId up to
            // queryEndTime are copied into a mutable list that later also receives deleted-note
            // ids.
            val noteList: MutableList<NoteEntity> = (job.databaseHelper as NoteDataStore?)?.getNotesAfterRecord(
                uploadDataSentEntity.maxNoteId,
                LazyValueDelegates.queryEndTime()
            )?.toMutableList() as MutableList<NoteEntity>? ?: ArrayList()
            notes = noteList
            // Only the last entry is dropped here: 2001 notes become 2000 and segmented is set.
            if (noteList.size > 2000) {
                noteList.removeAt(noteList.size - 1)
                uploadDataSentEntity.segmented = true
            }
            val noteBound = uploadDataSentEntity.maxNoteId
            val noteListSize = noteList.size
            Logger2.debug("NewYu  Loading notes from $noteBound count $noteListSize")
        } catch (ex: Throwable) {
            job.logSasError("notes", ex)
        }
        if (sas != null) {
            try {
                // Sensors have no cap; only those whose id exceeds maxSensorId are kept, e.g. with
                // maxSensorId 3, sensors 2, 4 and 5 yield 4 and 5.
                val sensorList = sas.getSensors()
                if (sensorList != null) {
                    for (sensor in sensorList) {
                        if (sensor.id > uploadDataSentEntity.maxSensorId) {
                            sensors?.add(sensor)
                        }
                    }
                }
            } catch (ex: Throwable) {
                job.logSasError("sensors", ex)
            }
        }
        try {
            // App errors, manual BGs, transients, alarm states and alarm settings follow the notes
            // pattern: query after the stored id up to queryEndTime, drop one entry past 2000 and
            // set segmented; a null result leaves that list null.
            val errorList = (job.databaseHelper as NoteDataStore?)?.getAppErrorsAfter(
                uploadDataSentEntity.maxAppErrorId,
                LazyValueDelegates.queryEndTime()
            )?.toMutableList()
            appErrorList = errorList
            if (errorList != null) {
                if (errorList.size > 2000) {
                    errorList.removeAt(errorList.size - 1)
                    uploadDataSentEntity.segmented = true
                }
                val errorBound = uploadDataSentEntity.maxAppErrorId
                val errorListSize = errorList.size
                Logger2.debug("NewYu  Loading errors from $errorBound count $errorListSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("appErrors", ex)
        }
        try {
            val manualList = (job.databaseHelper as NoteDataStore?)?.getManualBgsAfter(
                uploadDataSentEntity.maxManualBgId,
                LazyValueDelegates.queryEndTime()
            )?.toMutableList()
            manualBgList = manualList
            if (manualList != null) {
                if (manualList.size > 2000) {
                    manualList.removeAt(manualList.size - 1)
                    uploadDataSentEntity.segmented = true
                }
                val manualBound = uploadDataSentEntity.maxManualBgId
                val manualListSize = manualList.size
                Logger2.debug("NewYu  Loading manual Bg from $manualBound count $manualListSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("manualBg", ex)
        }
        try {
            val transientList = (job.databaseHelper as NoteDataStore?)?.getTransientsAfter(
                uploadDataSentEntity.maxTransientEventId,
                LazyValueDelegates.queryEndTime()
            )?.toMutableList()
            transientEventList = transientList
            if (transientList != null) {
                if (transientList.size > 2000) {
                    transientList.removeAt(transientList.size - 1)
                    uploadDataSentEntity.segmented = true
                }
                val transientBound = uploadDataSentEntity.maxTransientEventId
                val transientListSize = transientList.size
                Logger2.debug("NewYu  Loading transient events from $transientBound count $transientListSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("transientEvent", ex)
        }
        try {
            val alarmStateListRetrieved = (job.databaseHelper as NoteDataStore?)?.getAlarmStatesAfter(
                uploadDataSentEntity.maxAlarmsStateId,
                LazyValueDelegates.queryEndTime()
            )?.toMutableList()
            // The cast keeps a typed list, so the latest alarm state can be appended to it later.
            alarmStateList = alarmStateListRetrieved as MutableList<AlarmsStateEntity>?
            if (alarmStateListRetrieved != null) {
                if (alarmStateListRetrieved.size > 2000) {
                    alarmStateListRetrieved.removeAt(alarmStateListRetrieved.size - 1)
                    uploadDataSentEntity.segmented = true
                }
                val alarmStateBound = uploadDataSentEntity.maxAlarmsStateId
                val alarmStateListSize = alarmStateListRetrieved.size
                Logger2.debug("NewYu  Loading alarm state from $alarmStateBound count $alarmStateListSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("alarmState", ex)
        }
        try {
            val alarmSettingListRetrieved = (job.databaseHelper as NoteDataStore?)?.getAlarmSettingsAfter(
                uploadDataSentEntity.maxAlarmsSettingId,
                LazyValueDelegates.queryEndTime()
            )?.toMutableList()
            alarmSettingList = alarmSettingListRetrieved
            if (alarmSettingListRetrieved != null) {
                if (alarmSettingListRetrieved.size > 2000) {
                    alarmSettingListRetrieved.removeAt(alarmSettingListRetrieved.size - 1)
                    uploadDataSentEntity.segmented = true
                }
                val alarmSettingBound = uploadDataSentEntity.maxAlarmsSettingId
                val alarmSettingListSize = alarmSettingListRetrieved.size
                Logger2.debug("NewYu  Loading alarm setting from $alarmSettingBound count $alarmSettingListSize")
            }
        } catch (ex: Throwable) {
            job.logSasError("alarmSetting", ex)
        }
        // Deleted notes are read only when no earlier list was cut; otherwise deletedNoteList
        // stays empty for this batch.
        if (!uploadDataSentEntity.segmented) {
            try {
                val deletedNoteListRetrieved =
                    (job.databaseHelper as NoteDataStore?)?.getDeletedNotesAfter(
                        uploadDataSentEntity.maxDeletedNoteId,
                        LazyValueDelegates.queryEndTime()
                    )?.toMutableList()
                deletedNoteList = deletedNoteListRetrieved as MutableList<DeletedNoteEntity>?
                if (deletedNoteListRetrieved != null) {
                    // Here the test is exactly 2000: 2000 rows become 1999 and segmented is set,
                    // while 2001 rows pass unchanged.
                    if (deletedNoteListRetrieved.size == 2000) {
                        deletedNoteListRetrieved.removeAt(deletedNoteListRetrieved.size - 1)
                        uploadDataSentEntity.segmented = true
                    }
                    val deletedNoteBound = uploadDataSentEntity.maxDeletedNoteId
                    val deletedNoteListSize = deletedNoteListRetrieved.size
                    Logger2.debug("NewYu Loading deleted notes from $deletedNoteBound count $deletedNoteListSize")
                }
            } catch (ex: Throwable) {
                job.logSasError("notes", ex)
            }
        }
        // When a pen database exists, every stored pen becomes an InsulinDevice in the map; a
        // later pen with the same penId replaces the earlier one.
        App.penDatabase?.let { pr ->
            val penEntities: ArrayList<PenEntity>? = coroutineScope { pr.getAllDeviceEntities() }
            if (penEntities != null) {
                for (pen in penEntities) {
                    devices[pen.penId] = pen.toInsulinDevice(job.applicationContext)
                }
            }
        }
        // This preference value is passed to each dose-log conversion below.
        val reportPenEvents = PrefsReader.isAlarmTutorialCompleted(job.applicationContext)
        // Each note carrying a pen dose whose pen id matches a device adds one log entry to that
        // device; notes without a dose, a pen or a matching device are skipped.
        for (note in notes) {
            val penDoseEntity = note.penDoseEntity
            if (penDoseEntity != null) {
                val penEntity = penDoseEntity.pen
                if (penEntity != null) {
                    val insulinDevice = devices[penEntity.id]
                    if (insulinDevice != null) {
                        val penDoseEntity2 = note.penDoseEntity
                        if (penDoseEntity2 != null) {
                            insulinDevice.insulinLog.add(
                                penDoseEntity2.toInsulinDeviceLog(
                                    job.applicationContext, reportPenEvents
                                )
                            )
                        }
                    }
                }
            }
        }
        // Clears the note-edited flag once the notes have been gathered, whether or not the upload
        // is created later.
        AppPrefs.setNoteEdited(job.applicationContext, false)
        // Copies the map values into a list sized to the map, keeping insertion order.
        val allDevices = ArrayList<InsulinDevice>(devices.size)
        for (entry in devices.entries) {
            allDevices.add(entry.value)
        }
        // The lists are stored on the entity before the deleted-note ids are appended to notes and
        // before the alarm-state addition below.
        uploadDataSentEntity.setHistoricReadings(historicReadings)
        uploadDataSentEntity.setRealtimeReadings(realtimeReadings)
        uploadDataSentEntity.setNotes(notes)
        uploadDataSentEntity.setDeletedNotes(deletedNoteList)
        uploadDataSentEntity.setAppErrors(appErrorList)
        uploadDataSentEntity.setManualBgs(manualBgList)
        uploadDataSentEntity.setAlarmStates(alarmStateList)
        uploadDataSentEntity.setAlarmSettings(alarmSettingList)
        uploadDataSentEntity.setSensors(sensors)
        uploadDataSentEntity.setTransientEvents(transientEventList)
        // The ids of deleted notes are sent in the notes list.
        deletedNoteList?.let { deleteNoteListNotNull ->
            val noteIds = deleteNoteListNotNull.map { obj -> obj.id }
            (notes as MutableList<Any?>).addAll(noteIds)
        }
        val segmented = uploadDataSentEntity.segmented
        Logger2.debug("NewYu  Loaded JSON structure (segmented?  " + segmented + ")")
        UploadDataSentEntity.logSentIds(uploadDataSentEntity)
        try {
            // When any list was cut, the newest alarm state from the store is appended, and the
            // list is created first if the query left it null.
            if (uploadDataSentEntity.segmented) {
                val currentAlarmState =
                    (job.databaseHelper as NoteDataStore?)?.getLatestAlarmsState()
                if (currentAlarmState != null) {
                    if (alarmStateList == null) {
                        alarmStateList = mutableListOf()
                    }
                    Logger2.debug("Adding most recent state $currentAlarmState")
                    alarmStateList?.add(currentAlarmState)
                }
            }
        } catch (ex: Throwable) {
            job.logSasError("alarmState", ex)
        }
        try {
            if (sas != null) {
                val currentSensor = sas.getCurrentlySelectedSensor()
                if (currentSensor != null) {
                    // Only the newest current reading of the selected sensor is considered; e.g. a
                    // reading 30 s old is added, while one 90 s old is only logged.
                    val currentGlucoseObj = sas.getLatestCurrentGlucoseReading(currentSensor)
                    if (currentGlucoseObj != null) {
                        // Only readings from the last minute are uploaded.
                        if (currentGlucoseObj.timestampUTC.isAfter(Date().time - 60000)) {
                            currentGlucose?.add(currentGlucoseObj)
                            Logger2.debug("NewYu  Loading current glucose")
                        } else {
                            Logger2.debug("NewYu  Not uploading current glucose because it is too old")
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            job.logSasError("currentGlucose", ex)
        }
        try {
            // Returns the factory's upload; with no factory, control falls through to null. On
            // failure the error is logged, and DataUploadJob.handleCreateFailure receives the job
            // and the entity before null is returned.
            val uploadFactory = job.uploadFactory
            if (uploadFactory != null) {
                // The casts give the generic lists their entity types; forceUpload is passed from
                // the entity unchanged.
                return uploadFactory.createUniversalUpload(
                    historicReadings,
                    realtimeReadings,
                    notes,
                    sensors,
                    appErrorList as List<AppErrorEntity>?,
                    manualBgList as List<ManualBgEntity>?,
                    alarmStateList,
                    alarmSettingList as List<AlarmSettingEntity>?,
                    allDevices,
                    transientEventList as List<TransientEntity>?,
                    currentGlucose,
                    uploadDataSentEntity.forceUpload
                )
            }
        } catch (ex: Throwable) {
            job.logSasError("create", ex)
            DataUploadJob.handleCreateFailure(job, uploadDataSentEntity)
        }
        return null
    }
}
