/*
 * Reads glucose readings for a time window and rebuilds the upload high water marks. The three
 * fetch methods share one pattern: they choose UTC or local timestamps from the flag, move both
 * bounds into the matching zone, then query either the stored note data or the sensor service.
 * rebuildHighWaterMarks finds the earliest record of each kind from a fixed start instant onward,
 * sets each mark one below that record's id, and saves the UploadDataSentEntity only when at least
 * one mark was set.
 */
package com.torvodor.app.database;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.torvodor.app.types.SAS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.AppDatabase2;
import unnamed.Logger2;

public final class ReadingsRepository  {
    public final SAS sensorService;
    public final AppDatabase2 database;

    public ReadingsRepository(
            final SAS sensorService,
            final AppDatabase2 database)
    {
        this.sensorService = sensorService;
        this.database = database;
    }

    /**
     * Returns readings kept with the notes in the database. Any exception yields an empty list,
     * including the one thrown when the database is not a NoteDataStore.
     */
    public final ArrayList fetchStoredReadings(
            final DateTime startUtc,
            final DateTime endUtc,
            final Boolean utc
    ) {
        // A null flag is unboxed here and throws NullPointerException before any query runs.
        final TimestampType tsType = utc ? TimestampType.UTC : TimestampType.LOCAL;

        // withZone keeps the instant and changes only the zone used for the fields, so with a
        // default zone of UTC+2 a start of 10:00Z is passed as 12:00+02:00.
        final DateTimeZone timeZone;
        if (utc) {
            timeZone = DateTimeZone.UTC;
        } else {
            timeZone =
                    DateTimeZone.forTimeZone(TimeZone.getDefault());
        }

        try {
            return ((NoteDataStore) database).getNotesReadings2(startUtc.withZone(timeZone), endUtc.withZone(timeZone), tsType);
        } catch (final Exception ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Asks the sensor service for historic readings in the window, restricted to ONLY_SELECTED
     * results; exceptions from the service are not caught here.
     */
    public final List fetchHistoricReadings(
            final DateTime startUtc,
            final DateTime endUtc,
            final Boolean utc
    ) {
        final ResultFilter resFilter = ResultFilter.ONLY_SELECTED;
        final TimestampType tsType = utc ? TimestampType.UTC : TimestampType.LOCAL;
        final DateTimeZone timeZone;
        if (utc) {
            timeZone = DateTimeZone.UTC;
        } else {
            timeZone =
                    DateTimeZone.forTimeZone(TimeZone.getDefault());
        }

        return sensorService.getHistoricGlucoseReadings(startUtc.withZone(timeZone), endUtc.withZone(timeZone), tsType, resFilter);
    }

    /**
     * Uses the same zone handling as the historic fetch, but for real time readings.
     */
    public final List fetchRealTimeReadings(
            final DateTime startUtc,
            final DateTime endUtc,
            final Boolean utc
    ) {
        final ResultFilter resFilter = ResultFilter.ONLY_SELECTED;

        final TimestampType tsType = utc ? TimestampType.UTC : TimestampType.LOCAL;
        final DateTimeZone timeZone;
        if (utc) {
            timeZone = DateTimeZone.UTC;
        } else {
            timeZone =
                    DateTimeZone.forTimeZone(TimeZone.getDefault());
        }

        return sensorService.getRealTimeGlucoseReadings(startUtc.withZone(timeZone), endUtc.withZone(timeZone), tsType, resFilter);
    }

    // Each mark is set just below the first record found after the start date.
    public final void rebuildHighWaterMarks() {
        final SAS sensorService  = this.sensorService;
        // The cast is outside the try, so a database that is not a NoteDataStore throws
        // ClassCastException instead of being logged.
        final NoteDataStore db = (NoteDataStore) this.database;

        boolean needUpdate = false;
        Logger2.info("NewYu Rebuilding high water marks");

        // The window runs from this fixed instant to ten years after it. Sensor service reads ask
        // for at most one record after the start, while database reads use the whole window.
        final DateTime startDateTimeUtc = new DateTime(2020 , 5, 4, 12, 0, DateTimeZone.UTC);
        final DateTime endDateTimeUtc = startDateTimeUtc.plusYears(10);

        try {
            // The current marks are loaded first and changed in place; a mark whose kind has no
            // record in the window keeps its stored value.
            final UploadDataSentEntity uploadDataSentEntity = db.getUploadDataSent();
            TimestampType testTimeStampType = TimestampType.UTC;
            ResultFilter testResultFilter = ResultFilter.ONLY_SELECTED;
            List<HistoricGlucose<DateTime>> historics = sensorService.getHistoricGlucoseReadingsAfter(startDateTimeUtc, testTimeStampType, 1, testResultFilter);
            if ( !historics.isEmpty() ) {
                Logger2.debug("NewYu historic got id ---> %s", historics.get(0).getRecordNumber());
                // Example: a first historic record numbered 120 sets the mark to 119.
                uploadDataSentEntity.maxHistoricId = historics.get(0).getRecordNumber() - 1;
                needUpdate = true;
            }

            List<RealTimeGlucose<DateTime>> reals = sensorService.getRealTimeGlucoseReadingsAfter(startDateTimeUtc, TimestampType.UTC, 1, ResultFilter.ONLY_SELECTED);
            if ( !reals.isEmpty() ) {
                Logger2.debug("NewYu realtime got id ---> %s", reals.get(0).getRecordNumber());
                uploadDataSentEntity.maxRealtimeReadingId = reals.get(0).getRecordNumber() - 1;
                needUpdate = true;
            }

            // The database lists are read from their first element, so the order the queries
            // return decides which id is used.
            List<AlarmSettingEntity> alarmSettings = db.getAlarmSettingsBetween(startDateTimeUtc, endDateTimeUtc);
            if ( !alarmSettings.isEmpty() ) {
                Logger2.debug("NewYu alarm setting got id ---> %s", alarmSettings.get(0).id);
                uploadDataSentEntity.maxAlarmsSettingId = alarmSettings.get(0).id -1 ;
                needUpdate = true;
            }

            List<AlarmsStateEntity> alarmStates = db.getAlarmStatesBetween(startDateTimeUtc, endDateTimeUtc);
            if ( !alarmStates.isEmpty() ) {
                Logger2.error("NewYu alarm state got id ---> %s", alarmStates.get(0).id);
                uploadDataSentEntity.maxAlarmsStateId = alarmStates.get(0).id -1;
                needUpdate = true;
            }

            List<ManualBgEntity> manualBgEntityList = db.getManualBgsBetween(startDateTimeUtc,endDateTimeUtc);
            if ( !manualBgEntityList.isEmpty() ) {
                Logger2.debug("NewYu manual bg got id ---> %s", manualBgEntityList.get(0).manualBgId);
                uploadDataSentEntity.maxManualBgId = manualBgEntityList.get(0).manualBgId -1;
                needUpdate = true;
            }

            List<TransientEntity> transientsBetween = db.getTransientsBetween(startDateTimeUtc, endDateTimeUtc);
            if ( !transientsBetween.isEmpty() ) {
                Logger2.debug("NewYu transient got id ---> %s", transientsBetween.get(0).transientId);
                uploadDataSentEntity.maxTransientEventId = transientsBetween.get(0).transientId -1;
                needUpdate = true;
            }

            // App errors are queried directly for at most one row whose dateTime column lies
            // between the bounds, with both ends inclusive.
            final QueryBuilder qb = db.appErrorsDao.queryBuilder();
            qb.limit(1L);
            Where where = qb.where();
            where.ge("dateTime", startDateTimeUtc);
            where.and();
            where.le("dateTime", endDateTimeUtc);
            final List<AppErrorEntity> appErrors = qb.query();

            Logger2.info("Found %d app errors between %s and %s", appErrors.size(),startDateTimeUtc, endDateTimeUtc);
            if ( !appErrors.isEmpty() ) {
                Logger2.debug("NewYu app error got id ---> %s", appErrors.get(0).id);
                uploadDataSentEntity.maxAppErrorId = appErrors.get(0).id -1;
                needUpdate = true;
            }
            List<NoteEntity> notes = db.findNoteBetween(startDateTimeUtc, endDateTimeUtc);
            if ( !notes.isEmpty() ) {
                Logger2.debug("NewYu note got id ---> %s", notes.get(0).noteId);
                uploadDataSentEntity.maxNoteId = notes.get(0).noteId -1;
                needUpdate = true;
            }

            // Sensors are not filtered by the window; the first sensor the service returns sets
            // the mark.
            List<Sensor<DateTime>> sensors = sensorService.getSensors();
            if ( !sensors.isEmpty() ) {
                Logger2.debug("NewYu sensor got id ---> %s", sensors.get(0).getId());
                uploadDataSentEntity.maxSensorId = sensors.get(0).getId() -1;
                needUpdate = true;
            }

            // The deleted note mark is reset to zero on every run, but this reaches the database
            // only if some other mark was set.
            uploadDataSentEntity.maxDeletedNoteId = 0;

            if ( needUpdate ) {
                Logger2.info("NewYu Time to update the high water marks");
                // markUpdated is applied to the entity before createOrUpdate writes it, inserting
                // or updating the row by its id.
                UploadDataSentEntity.markUpdated(uploadDataSentEntity);
                db.uploadDataSentDao.createOrUpdate(uploadDataSentEntity);
            } else {
                Logger2.info("NewYu No new high water marks");
            }

        } catch (SQLException e) {
            // Only SQLException is caught here: it is logged and no marks are saved. Other
            // exceptions reach the caller.
            Logger2.error( "Unable to recover replay rows " + e.getLocalizedMessage() + " " + e.getSQLState());
        }
    }

}
