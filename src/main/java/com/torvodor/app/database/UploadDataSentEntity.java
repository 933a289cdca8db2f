/*
 * Only the @DatabaseField fields reach the uploadDataSent table. segmented and the record lists
 * are not stored, so an entity read back from the database has them as false and null. The setters
 * fill the lists while an upload is assembled. recordSuccess folds the lists into the marks and
 * stamps updated, and logSentIds writes the marks to the debug log.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.joda.time.DateTime;

import unnamed.Logger2;
import unnamed.UploadMaxIdUpdater;

/**
 * The upload's high-water marks: the highest record id of each kind already sent. The lists hold
 * what the upload being built carries; once the server takes it, recordSuccess raises the marks
 * to them.
 */
@DatabaseTable(tableName = "uploadDataSent")
public class UploadDataSentEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int sentId;

    @DatabaseField
    public int maxHistoricId;
    @DatabaseField
    public int maxRealtimeReadingId;
    @DatabaseField
    public int maxNoteId;
    @DatabaseField
    public int maxDeletedNoteId;
    @DatabaseField
    public int maxAppErrorId;
    @DatabaseField
    public int maxManualBgId;
    @DatabaseField
    public int maxAlarmsStateId;
    @DatabaseField
    public int maxAlarmsSettingId;
    @DatabaseField
    public int maxTransientEventId;
    @DatabaseField
    public int maxSensorId;
    @DatabaseField
    public boolean forceUpload;
    /**
     * markUpdated sets this to the current time, and recordSuccess calls markUpdated last. A new
     * entity holds null here until then.
     */
    @DatabaseField
    public DateTime updated;

    /**
     * This is not a database column, so its value is lost across a save and reload.
     */
    public boolean segmented;

    /**
     * Raw lists of whatever record objects the caller sets. The updaters in recordSuccess receive
     * each element as a plain Object.
     */
    public List historicReadings;
    public List realtimeReadings;
    public List notes;
    public List deletedNotes;
    public List appErrors;
    public List manualBgs;
    public List alarmStates;
    public List alarmSettings;
    public List sensors;
    public List transientEvents;

    public UploadDataSentEntity() {
    }

    public static void markUpdated(UploadDataSentEntity entity) {
        entity.updated = DateTime.now();
    }

    /**
     * Raises each mark to the highest id among the records the upload carried.
     */
    public static void recordSuccess(UploadDataSentEntity entity) {
        // Each list is walked in full before the next, in the order written here. A list left null
        // by its setter is skipped, and no updater runs for it.
        forEach(entity.historicReadings, new UploadMaxIdUpdater(entity, 0));
        forEach(entity.notes, new UploadMaxIdUpdater(entity, 1));
        forEach(entity.realtimeReadings, new UploadMaxIdUpdater(entity, 2));
        forEach(entity.deletedNotes, new HighWaterMarkUpdater(entity, 0));
        forEach(entity.alarmSettings, new HighWaterMarkUpdater(entity, 1));
        forEach(entity.manualBgs, new HighWaterMarkUpdater(entity, 2));
        forEach(entity.sensors, new HighWaterMarkUpdater(entity, 3));
        forEach(entity.alarmStates, new HighWaterMarkUpdater(entity, 4));
        forEach(entity.appErrors, new HighWaterMarkUpdater(entity, 5));
        forEach(entity.transientEvents, new HighWaterMarkUpdater(entity, 6));
        // updated is stamped even when every list was null, so it records the last call to
        // recordSuccess, not the last records sent.
        markUpdated(entity);
    }

    /**
     * A null-safe wrapper over List.forEach: a null list does nothing. An exception from the
     * consumer stops the walk and propagates out of recordSuccess.
     */
    private static void forEach(List list, java.util.function.Consumer consumer) {
        if (list != null) {
            list.forEach(consumer);
        }
    }

    /**
     * Logs only the stored marks; neither the lists nor updated are printed.
     */
    public static void logSentIds(UploadDataSentEntity entity) {
        Logger2.debug("Sent ids: historic %d, realtime %d, note %d, deleted note %d, app error %d, manual bg %d, alarms state %d, alarm setting %d, transient %d, sensor %d",
                entity.maxHistoricId, entity.maxRealtimeReadingId, entity.maxNoteId, entity.maxDeletedNoteId,
                entity.maxAppErrorId, entity.maxManualBgId, entity.maxAlarmsStateId, entity.maxAlarmsSettingId,
                entity.maxTransientEventId, entity.maxSensorId);
    }

    /**
     * Each setter keeps the caller's list itself, not a copy, so later changes to that list are
     * seen by recordSuccess.
     */
    public final void setHistoricReadings(List list) {
        this.historicReadings = list;
    }

    public final void setRealtimeReadings(List list) {
        this.realtimeReadings = list;
    }

    public final void setNotes(List list) {
        this.notes = list;
    }

    public final void setDeletedNotes(List list) {
        this.deletedNotes = list;
    }

    public final void setAppErrors(List list) {
        this.appErrors = list;
    }

    public final void setManualBgs(List list) {
        this.manualBgs = list;
    }

    public final void setAlarmStates(List list) {
        this.alarmStates = list;
    }

    public final void setAlarmSettings(List list) {
        this.alarmSettings = list;
    }

    public final void setSensors(List list) {
        this.sensors = list;
    }

    public final void setTransientEvents(List list) {
        this.transientEvents = list;
    }
}
