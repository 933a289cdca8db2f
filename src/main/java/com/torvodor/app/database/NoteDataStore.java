/*
 * Stores and queries the app's notes, timers, alarms, alarm states and settings, manual Bg
 * entries, transient events, app errors, upload markers, pens and pen doses. All of these live in
 * one SQLite database, reached through ORMLite DAOs built from the nested DatabaseHelper. The
 * constructor registers custom persisters and then opens the helper and builds one DAO per table.
 * Several writes first delete rows past a retention cutoff taken from timeOsFunctions' current
 * time, and writes of manual Bg entries and alarm states then schedule DataUploadJob. Paging
 * methods return rows with an id above a caller-supplied record id, capped by a limit.
 * Note-reading queries for the LOCAL clock widen their UTC query by a day and then filter by
 * wall-clock time in memory.
 */
package com.torvodor.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.types.TimerType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

import unnamed.EventLogItem;
import unnamed.RetentionPeriods;
import unnamed.TimeUtils;
import unnamed.AppDatabase2;
import unnamed.Logger2;
import unnamed.HistoricReadingTimestampComparator;
import unnamed.FunctionDispatcher;
import unnamed.ListCollector;
import unnamed.PenDoseCollector;
import unnamed.DateTimePersister;
import unnamed.DurationType;
import unnamed.LocalTimeType;

/**
 * Each DAO below is created once in the constructor from the same helper, so all of them share
 * that helper's connection source; the fields are final and never reassigned.
 */
public final class NoteDataStore implements AppDatabase2 {
    /**
     * Handed to DataUploadJob.scheduleUpload after manual Bg entries and alarm states are written.
     */
    public final Context context;
    /**
     * Clock passed to TimeUtils.now for every retention cutoff and expiry comparison, so
     * substituting it shifts which rows count as old, expired or active.
     */
    public final TimeOsFunctions timeOsFunctions;
    public final Dao notesDao;
    public final Dao deletedNotesDao;
    public final Dao alarmsDao;
    public final Dao timersDao;
    public final Dao appErrorsDao;
    public final Dao uploadDataSentDao;
    public final Dao manualBgsDao;
    public final Dao transientsDao;
    public final Dao alarmsStateDao;
    public final Dao alarmSettingsDao;
    public final Dao penDosesDao;
    public final Dao pensDao;
    /**
     * Owns the open database; in this class it is closed only from finalize.
     */
    public final DatabaseHelper databaseHelper;

    public NoteDataStore(TimeOsFunctions timeOsFunctions, String databaseName, Context context)
            throws SQLException {
        // Registration comes before the helper builds any DAO, so entity fields of these time
        // types already have persisters when the DAO field configs are read.
        DataPersisterManager.registerDataPersisters(
                DateTimePersister.getSingleton(),
                LocalTimeType.getSingleton(),
                DurationType.getSingleton()
        );

        this.timeOsFunctions = timeOsFunctions;
        this.databaseHelper = new DatabaseHelper(context, databaseName);

        // One DAO per entity class; the same twelve classes are listed in DatabaseHelper.onCreate,
        // so a new entity has to be added in both places.
        this.notesDao = databaseHelper.getDao(NoteEntity.class);
        this.deletedNotesDao = databaseHelper.getDao(DeletedNoteEntity.class);
        this.alarmsDao = databaseHelper.getDao(AlarmEntity.class);
        this.timersDao = databaseHelper.getDao(TimerEntity.class);
        this.appErrorsDao = databaseHelper.getDao(AppErrorEntity.class);
        this.uploadDataSentDao = databaseHelper.getDao(UploadDataSentEntity.class);
        this.manualBgsDao = databaseHelper.getDao(ManualBgEntity.class);
        this.transientsDao = databaseHelper.getDao(TransientEntity.class);
        this.alarmsStateDao = databaseHelper.getDao(AlarmsStateEntity.class);
        this.alarmSettingsDao = databaseHelper.getDao(AlarmSettingEntity.class);
        this.penDosesDao = databaseHelper.getDao(PenDoseEntity.class);
        this.pensDao = databaseHelper.getDao(PenEntity.class);

        this.context = context;
    }

    /**
     * Both time bounds are inclusive and the newest transientEventId comes first; when nothing
     * matches, this returns null rather than an empty list, so callers must null-check.
     */
    public final List getCurrentGlucoseViewedEvents(DateTime start, DateTime end) throws SQLException {
        QueryBuilder builder = this.transientsDao.queryBuilder();
        builder.where()
                .eq("type", "CURRENT_GLUCOSE_VIEWED")
                .and().ge("timestampUTC", start.getMillis())
                .and().le("timestampUTC", end.getMillis());
        builder.orderBy("transientEventId", false);
        List results = transientsDao.query(builder.prepare());

        return results.isEmpty() ? null : results;
    }

    /**
     * Pages non-deleted notes by Id: up to limit rows whose Id is greater than recordId. No
     * orderBy is set, so the row order is whatever SQLite returns.
     */
    public final List getNotesAfterRecord(int recordId, Long limit) throws SQLException {
        QueryBuilder queryBuilder = notesDao.queryBuilder();
        queryBuilder.limit(limit);
        queryBuilder.where()
                .gt("Id", recordId)
                .and().eq("deleted", false);

        var readings = queryBuilder.query();
        Logger2.debug("Found %d notes after record %d", readings.size(), recordId);
        return readings;
    }

    /**
     * Keeps a note when it is neither before start nor after end, so both ends are inclusive. For
     * LOCAL the comparison uses wall-clock local time; otherwise it uses UTC instants.
     */
    public final ArrayList getNotesReadings2(DateTime startExclusive, DateTime endExclusive,
                                             TimestampType clock) throws SQLException {
        // For LOCAL, the query range is widened by a day on each side and narrowed in memory.
        DateTime queryStart, queryEnd;
        // Rows are selected by timestampUTC, but LOCAL compares each note's wall-clock time, which
        // differs from its UTC instant by the note's zone offset. A 24-hour margin covers any
        // offset. Example: a 10:00–12:00 range queries from 10:00 the day before to 12:00 the day
        // after.
        if (clock == TimestampType.LOCAL) {
            queryStart = startExclusive.minusHours(24);
            queryEnd = endExclusive.plusHours(24);
        } else {
            queryStart = startExclusive;
            queryEnd = endExclusive;
        }

        ArrayList result;
        // getNotesBetween already excludes deleted notes and is inclusive at both query bounds.
        var dbNotes = getNotesBetween(queryStart, queryEnd);

        Logger2.debug(
                "getNotesReadings(): Directly from DB found %d notes between %s and %s",
                dbNotes.size(),
                queryStart,
                queryEnd
        );

        final DateTime s2, e2;
        if (clock == TimestampType.LOCAL) {
            s2 = startExclusive;
            e2 = endExclusive;
        } else {
            // Converting to UTC keeps the same instant, and the non-LOCAL comparison below is by
            // instant.
            s2 = startExclusive.toDateTime(DateTimeZone.UTC);
            e2 = endExclusive.toDateTime(DateTimeZone.UTC);
        }

        var result2 = new ArrayList();

        {
            for (var it : dbNotes) {
                NoteEntity element = (NoteEntity) it;
                DateTime carouselDateTimeUtc;
                if (clock == TimestampType.LOCAL) {
                    // For LOCAL the note's stored local timestamp is used; otherwise a UTC
                    // DateTime is built from the epoch-millis timestampUTC field.
                    carouselDateTimeUtc = element.getTimestampLocal();
                } else {
                    carouselDateTimeUtc = new DateTime(element.timestampUTC, DateTimeZone.UTC);
                }

                boolean isInBetween = false;
                // A null clock leaves isInBetween false, so every note is dropped and the result
                // is empty.
                if (clock != null) {
                    if (clock == TimestampType.LOCAL) {
                        // toLocalDateTime drops the zones and compares wall-clock fields only.
                        // Example: a note at 09:30 in one zone and a range starting 09:00 in
                        // another zone still match, because 09:30 is not before 09:00.
                        isInBetween = !carouselDateTimeUtc.toLocalDateTime().isBefore(s2.toLocalDateTime())
                                && !carouselDateTimeUtc.toLocalDateTime().isAfter(e2.toLocalDateTime());
                    } else {
                        isInBetween = !carouselDateTimeUtc.isBefore(s2) && !carouselDateTimeUtc.isAfter(e2);
                    }
                }
                if (isInBetween) {
                    result2.add(element);
                }
            }
            result = result2;
        }

        // For LOCAL the log shows local bounds, so the numbers line up with the wall-clock filter.
        if (clock == TimestampType.LOCAL) {
            Logger2.debug(
                    "getNotesReadings(): After filtering, found %d notes between %s and %s",
                    result.size(),
                    startExclusive.toLocalDateTime(),
                    endExclusive.toLocalDateTime()
            );
        } else {
            Logger2.debug(
                    "getNotesReadings(): After filtering, found %d notes between %s and %s",
                    result.size(),
                    startExclusive,
                    endExclusive
            );
        }

        return result;
    }

    /**
     * Returns at most maxToLoad non-deleted notes strictly before timestamp. For non-LOCAL clocks
     * these are the newest such notes, newest first, from the descending UTC query. Every matching
     * row is loaded before truncation.
     */
    public final ArrayList getNotesReadingsBefore2(DateTime timestamp,
                                                   TimestampType clock,
                                                   int maxToLoad) throws SQLException {
        var finalResult = new ArrayList();
        // Zero or a negative maxToLoad returns an empty list without running a query.
        if (maxToLoad <= 0) {
            return finalResult;
        }
        // For LOCAL, the query bound is moved a day later and the result narrowed in memory.
        DateTime queryEnd;
        // Uses the same day-wide margin as getNotesReadings2, but only on the upper bound, since
        // there is no lower bound.
        if (clock == TimestampType.LOCAL) {
            queryEnd = timestamp.plusHours(24);
        } else {
            queryEnd = timestamp;
        }

        var query = notesDao.queryBuilder()
                .orderBy("timestampUTC", false);
        // Strictly less than queryEnd, so for non-LOCAL clocks a note exactly at timestamp is
        // excluded.
        query.where()
                .lt("timestampUTC", queryEnd.getMillis())
                .and().eq("deleted", false);

        List dbNotes = query.query();

        Logger2.debug(
                "getNotesReadingsBefore(): Directly from DB found %d notes before %s",
                dbNotes.size(),
                queryEnd
        );

        if (clock == TimestampType.LOCAL) {
            LocalDateTime endLocal = timestamp.toLocalDateTime();

            var filteredResult = new ArrayList();
            for (var it : dbNotes) {
                var element = (NoteEntity) it;
                // Strict isBefore on wall-clock time drops notes that fell inside the 24-hour
                // margin but lie at or after timestamp's local time.
                if (element.getTimestampLocal().toLocalDateTime().isBefore(endLocal)) {
                    filteredResult.add(element);
                }
            }

            // For LOCAL the list is re-sorted with HistoricReadingTimestampComparator(0), so that
            // comparator's order decides which maxToLoad notes survive the loop below.
            Collections.sort(filteredResult, new HistoricReadingTimestampComparator(0));

            Logger2.debug(
                    "getNotesReadingsBefore(): After LocalDateTime filtering for LOCAL, found %d notes before %s",
                    filteredResult.size(),
                    timestamp.toLocalDateTime()
            );
            dbNotes = filteredResult;
        }

        // Copies in list order and stops once maxToLoad is reached. Example: with maxToLoad 3 and
        // five matching notes, the first three are kept.
        for (var it : dbNotes) {
            NoteEntity element = (NoteEntity) it;
            finalResult.add(element);
            if (finalResult.size() >= maxToLoad) {
                break;
            }
        }

        return finalResult;
    }

    /**
     * Both bounds are strict: a note exactly at timestamp is excluded. Any exception, including
     * SQLException, is rethrown unchanged through sneakyThrow; SQLException is declared.
     */
    public final ArrayList getNotesReadingsAfter2(DateTime timestamp,
                                                  TimestampType clock) throws java.sql.SQLException {
        try {
            ArrayList result = new ArrayList();
            // For LOCAL, the query bound is moved a day earlier and the result narrowed in memory.
            DateTime queryStart;
            // A day earlier for the same reason as in getNotesReadings2: the query runs on UTC,
            // but LOCAL filters on wall-clock time.
            if (clock == TimestampType.LOCAL) {
                queryStart = timestamp.minusHours(24);
            } else {
                queryStart = timestamp;
            }

            // Sorted by timestampUTC descending; for non-LOCAL clocks this is the returned order.
            QueryBuilder builder = notesDao.queryBuilder().orderBy("timestampUTC", false);
            builder.where()
                    .gt("timestampUTC", queryStart.getMillis())
                    .and().eq("deleted", false);

            List dbNotes = builder.query();

            Logger2.debug(
                    "getNotesReadingsAfter(): Directly from DB found %d notes after %s",
                    dbNotes.size(),
                    queryStart
            );

            if (clock == TimestampType.LOCAL) {
                LocalDateTime startLocal = timestamp.toLocalDateTime();

                final var filteredResult = new ArrayList();
                for (var it : dbNotes) {
                    var element = (NoteEntity) it;
                    // Strict isAfter excludes a note exactly at timestamp in wall-clock terms as
                    // well.
                    if (element.getTimestampLocal().toLocalDateTime().isAfter(startLocal)) {
                        filteredResult.add(element);
                    }
                }

                Collections.sort(
                        filteredResult,
                        new HistoricReadingTimestampComparator(0)
                );

                Logger2.debug(
                        "getNotesReadingsAfter(): After LocalDateTime filtering for LOCAL, found %d notes after %s",
                        filteredResult.size(),
                        timestamp.toLocalDateTime()
                );
                dbNotes = filteredResult;
            }

            for (var it : dbNotes) {
                NoteEntity element = (NoteEntity) it;
                result.add(element);
                // A list cannot grow to Integer.MAX_VALUE entries here, so every note is copied.
                if (result.size() >= Integer.MAX_VALUE) {
                    break;
                }
            }

            return result;
        } catch (Throwable e) {
            // sneakyThrow never returns normally; the throw keyword lets the compiler see that the
            // method ends here.
            throw sneakyThrow(e);
        }
    }

    /**
     * Deletes notes with timestampUTC at or before one year ago, whether flagged deleted or not.
     * An SQLException is logged and swallowed, so callers get no signal of failure.
     */
    public final void purgeOldNotes() {
        try {
            DateTime start = TimeUtils.now(timeOsFunctions).minus(RetentionPeriods.ONE_YEAR);

            DeleteBuilder deleteBuilder = this.notesDao.deleteBuilder();
            deleteBuilder.where().le("timestampUTC", start.getMillis());

            Logger2.debug("Deleting all notes before %s", start);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Logger2.tree.error(e, new Object[0]);
        }
    }

    /**
     * Empties every table except timers. There, only the high and low glucose timers are removed,
     * and the automatic timer is kept but disabled. No transaction wraps these steps, so an
     * SQLException stops the sequence with the earlier tables already cleared.
     */
    public final void clearAll() throws SQLException {
        this.notesDao.deleteBuilder().delete();
        this.deletedNotesDao.deleteBuilder().delete();
        this.alarmsDao.deleteBuilder().delete();

        // getTimerByType yields the first timer of that type, or null when none exists.
        TimerEntity highGlucoseTimer = getTimerByType(TimerType.HIGH_GLUCOSE);
        deleteTimer(highGlucoseTimer);

        TimerEntity lowGlucoseTimer = getTimerByType(TimerType.LOW_GLUCOSE);
        deleteTimer(lowGlucoseTimer);

        TimerEntity automaticTimer = getTimerByType(TimerType.AUTOMATIC);
        if (automaticTimer != null) {
            automaticTimer.enabled = false;
            // saveTimer also purges timers that expired more than a year ago before it writes, so
            // clearing can remove those timers as well.
            saveTimer(automaticTimer);
        }

        this.appErrorsDao.deleteBuilder().delete();
        this.uploadDataSentDao.deleteBuilder().delete();
        this.manualBgsDao.deleteBuilder().delete();
        this.transientsDao.deleteBuilder().delete();
        this.alarmsStateDao.deleteBuilder().delete();

        this.alarmSettingsDao.deleteBuilder().delete();

        this.penDosesDao.deleteBuilder().delete();
        this.pensDao.deleteBuilder().delete();
    }

    /**
     * Inserts first, then purges transients older than 90 days. A failing insert throws before any
     * purge; a failing purge is only printed, and the new row stays.
     */
    public final void insertTransient(TransientEntity transientEvent) throws SQLException {
        transientsDao.create(transientEvent);

        // Purge old events
        DateTime start =
                TimeUtils.now(timeOsFunctions).minus(RetentionPeriods.NINETY_DAYS.getMillis());

        Logger2.verbose("Puring transient events older than " + start.toString());
        transientsDao.deleteBuilder();
        // The where clause is set on this second builder before delete runs; an ORMLite
        // DeleteBuilder without one would delete every transient.
        var deleteBuilder = transientsDao.deleteBuilder();

        try {
            // Strictly older than the cutoff, so an event exactly 90 days old survives.
            deleteBuilder.where().lt("timestampUtc", start.getMillis());
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cutoff is one year before the new entry's own timestamp, not before now. Example: an
     * entry stamped two years ago removes only entries older than three years.
     */
    public final void insertManualBg(ManualBgEntity manualBg) throws SQLException {
        DateTime start = manualBg.getTimestamp().minus(RetentionPeriods.ONE_YEAR);

        DeleteBuilder builder = manualBgsDao.deleteBuilder();
        builder.where().lt("timestampUtc", start.getMillis());
        builder.delete();

        // The insert follows the purge, and scheduleUpload runs only once create has succeeded.
        this.manualBgsDao.create(manualBg);

        DataUploadJob.scheduleUpload(context);
    }

    /**
     * Purges states at or before one year ago. createOrUpdate then inserts the entity or updates
     * the row with its id, and the upload is scheduled only after both succeed.
     */
    public final void saveAlarmsState(AlarmsStateEntity alarms) throws SQLException {
        DateTime start = TimeUtils.now(timeOsFunctions).minus(RetentionPeriods.ONE_YEAR);
        DeleteBuilder builder = alarmsStateDao.deleteBuilder();
        builder.where().le("timestampUTC", start.getMillis());
        builder.delete();
        Logger2.info("Deleted all alarm states before %s", start);
        alarmsStateDao.createOrUpdate(alarms);

        DataUploadJob.scheduleUpload(context);
    }

    /**
     * The purge runs outside the transaction. It removes timers whose expiry is at or before one
     * year ago, and isNotNull skips timers with no expiry. The timer is then handed with this
     * store to TransactionCallable, which runs in a transaction on the helper's connection source.
     */
    public final void saveTimer(final TimerEntity timer) throws SQLException {
        DateTime currentDateTime = TimeUtils.now(timeOsFunctions);
        DateTime start = currentDateTime.minus(RetentionPeriods.ONE_YEAR);
        DeleteBuilder builder = timersDao.deleteBuilder();
        // The DateTime is passed as is, unlike the millisecond values used on other tables, so
        // conversion is left to the column's persister.
        builder.where()
                .le("expireTimeUTC", start)
                .and().isNotNull("expireTimeUTC");
        builder.delete();

        Logger2.info("Deleted all timers that start before %s", start);

        TransactionManager.callInTransaction(
                this.databaseHelper.getConnectionSource(),
                new TransactionCallable(this, timer, 0)
        );
    }

    public final void deleteTimer(TimerEntity timer) throws SQLException {
        timersDao.delete(timer);
    }

    /**
     * Expired means an expiry is set and is at or before now, latest expiry first. Together with
     * getActiveTimers, this puts every timer in exactly one of the two lists.
     */
    public final ArrayList getExpiredTimers() throws SQLException {
        QueryBuilder builder = timersDao.queryBuilder();

        DateTime currentTime = TimeUtils.now(timeOsFunctions);
        builder.where()
                .isNotNull("expireTimeUTC")
                .and().le("expireTimeUTC", currentTime);

        builder.orderBy("expireTimeUTC", false);

        return new ArrayList(builder.query());
    }

    /**
     * Active means no expiry, or an expiry after now. SQLite sorts NULLs first in ascending order,
     * so timers without an expiry come ahead of dated ones.
     */
    public final ArrayList getActiveTimers() throws SQLException {
        QueryBuilder builder = timersDao.queryBuilder();

        DateTime currentTime = TimeUtils.now(timeOsFunctions);
        builder.where()
                .isNull("expireTimeUTC")
                .or().gt("expireTimeUTC", currentTime);

        builder.orderBy("expireTimeUTC", true);

        return new ArrayList(builder.query());
    }

    /**
     * Same expiry rule as getExpiredTimers, applied to alarms, latest expiry first.
     */
    public final ArrayList getExpiredAlarms() throws SQLException {
        QueryBuilder builder = alarmsDao.queryBuilder();

        DateTime currentTime = TimeUtils.now(timeOsFunctions);
        builder.where()
                .isNotNull("expireTimeUTC")
                .and().le("expireTimeUTC", currentTime);

        builder.orderBy("expireTimeUTC", false);

        return new ArrayList(builder.query());
    }

    /**
     * Same active rule as for timers, but ordered by alarmTimeLocal ascending instead of by
     * expiry.
     */
    public final ArrayList getActiveAlarms() throws SQLException {
        QueryBuilder builder = alarmsDao.queryBuilder();

        DateTime currentTime = TimeUtils.now(timeOsFunctions);

        builder.where()
                .isNull("expireTimeUTC")
                .or().gt("expireTimeUTC", currentTime);

        builder.orderBy("alarmTimeLocal", true);

        return new ArrayList(builder.query());
    }

    /**
     * Inclusive: a setting stamped exactly at maxTime is deleted too.
     */
    public final void purgeAlarmSettings(DateTime maxTime) throws SQLException {
        DeleteBuilder builder = alarmSettingsDao.deleteBuilder();
        builder.where().le("timestampUTC", maxTime.getMillis());
        builder.delete();
        Logger2.info("Deleted all alarm setting before %s", maxTime);
    }

    /**
     * limit(1) with no orderBy gives at most one row, not fixed which, so the list works as an
     * existence check for the inclusive range.
     */
    public final List getAlarmSettingsBetween(DateTime start, DateTime end) throws SQLException {
        var builder = alarmSettingsDao.queryBuilder();
        builder.limit(Long.valueOf(1L));
        builder.where().ge("timestampUTC", start.getMillis())
                .and().le("timestampUTC", end.getMillis());

        var alarms = builder.query();
        Logger2.debug("Found %d alarm setting between %s and %s", alarms.size(), start, end);
        return alarms;
    }

    /** @noinspection deprecation*/
    @Override
    public final void finalize() throws Throwable {
        // Runs when the store is garbage collected, so the time the database closes depends on the
        // collector.
        databaseHelper.close();
        super.finalize();
    }

    /**
     * Same single-row existence check as getAlarmSettingsBetween, on alarm states.
     */
    public final List getAlarmStatesBetween(DateTime start, DateTime end) throws SQLException {
        var builder = alarmsStateDao.queryBuilder();
        builder.limit(Long.valueOf(1L));
        builder.where().ge("timestampUTC", start.getMillis())
                .and().le("timestampUTC", end.getMillis());

        var alarms = builder.query();
        Logger2.debug("Found %d alarm state between %s and %s", alarms.size(), start, end);
        return alarms;
    }

    /**
     * All non-deleted notes, with no limit and no ordering.
     */
    public final List getNotes() throws SQLException {
        var builder = this.notesDao.queryBuilder();
        builder.where().eq("deleted", false);
        var query = builder.query();

        Logger2.debug("Found %d notes", query.size());
        return query;
    }

    /**
     * Both bounds inclusive, deleted notes excluded, no limit; getNotesReadings2 calls this with
     * its widened range.
     */
    public final List getNotesBetween(DateTime start, DateTime end) throws SQLException {
        var builder =  this.notesDao.queryBuilder();
        builder.where().ge("timestampUTC", start.getMillis())
                .and().le("timestampUTC", end.getMillis())
                .and().eq("deleted", false);
        return builder.query();
    }

    /**
     * Like getNotesBetween, but capped at one row.
     */
    public final List findNoteBetween(DateTime start, DateTime end) throws SQLException {
        var builder = notesDao.queryBuilder();
        builder.limit(1L);
        builder.where().ge("timestampUTC", start.getMillis())
                .and().le("timestampUTC", end.getMillis())
                .and().eq("deleted", false);

        var notes = builder.query();
        Logger2.debug("Found %d notes between %s and %s", notes.size(), start, end);
        return notes;
    }

    /**
     * PenDoseCollector walks every pen dose with the pen list and fills a collection. That
     * collection is grouped by FunctionDispatcher(0), and each group keeps its smallest item by
     * FunctionDispatcher(1). All app errors are then appended through ListCollector, and the
     * combined list ends sorted descending by FunctionDispatcher(2).
     */
    public final ArrayList getLatestPenDoses() throws SQLException {
        Iterable penDoses = penDosesDao.queryBuilder().query();
        List pens = pensDao.queryBuilder().query();
        Collection latestPenDoseForEachPen = new ArrayList<>();
        penDoses.forEach(
                new PenDoseCollector(0, pens, latestPenDoseForEachPen)
        );

        var latestPenDoseForEachPen2 = (Map)
                latestPenDoseForEachPen.stream().collect(
                        Collectors.groupingBy(new FunctionDispatcher(0))
                );

        var latestPenDoses = new ArrayList<>();

        // groupingBy creates only non-empty groups, so Collections.min never sees an empty list
        // here.
        for (List it : (Collection<List>) latestPenDoseForEachPen2.values()) {
            latestPenDoses.add(
                    (EventLogItem) Collections.min(it,
                            Comparator.comparing(new FunctionDispatcher(1))
                    )
            );
        }

        var appErrorEntity = new ListCollector(latestPenDoses, 0);
        appErrorsDao.queryBuilder().query().forEach(appErrorEntity);
        // An ascending sort followed by reverse gives descending order; items with equal keys end
        // up in reverse of their stable-sort order.
        latestPenDoses.sort(Comparator.comparing(new FunctionDispatcher(2)));
        Collections.reverse(latestPenDoses);
        return latestPenDoses;
    }

    public final UploadDataSentEntity getUploadDataSent() throws SQLException {
        // queryForFirst returns null on an empty table; a new unsaved entity is returned instead,
        // so callers never get null.
        UploadDataSentEntity data = (UploadDataSentEntity) uploadDataSentDao.queryBuilder().queryForFirst();
        return data != null ? data : new UploadDataSentEntity();
    }

    /**
     * Deletes errors at or before one year ago first. A single now value is both the base of that
     * cutoff and the error's stored time, overwriting any dateTime the caller set.
     */
    public final void insertAppError(AppErrorEntity appError) throws SQLException {
        DateTime now = TimeUtils.now(timeOsFunctions);
        Object[] args = new Object[]{now.minus(RetentionPeriods.ONE_YEAR)};
        DeleteBuilder db = appErrorsDao.deleteBuilder();
        db.where().le("dateTime", args[0]);
        db.delete();

        // args is passed as the varargs array, so the cutoff fills the %s.
        Logger2.info("Deleted all app errors before %s", args);

        appError.dateTime = now;

        Logger2.debug("ADCFSLLINK-11172 inserting appError %s at time %s",
                appError.errorCode, appError.dateTime);
        appErrorsDao.create(appError);
    }

    /**
     * At most one manual Bg entry from the inclusive range, not fixed which.
     */
    public final List getManualBgsBetween(DateTime start, DateTime end) throws SQLException {
        var builder = manualBgsDao.queryBuilder();

        builder.limit(Long.valueOf(1L));

        builder.where().ge("timestampUtc", start.getMillis())
                .and().le("timestampUtc", end.getMillis());

        var manualBgs = builder.query();
        Logger2.debug("Found %d manual Bg between %s and %s", manualBgs.size(), start, end);
        return manualBgs;
    }

    /**
     * Pages alarm settings by Id: up to limit rows with an Id above recordId, with no ordering
     * set.
     */
    public final List getAlarmSettingsAfter(int recordId, Long limit) throws SQLException {
        var builder = alarmSettingsDao.queryBuilder();
        builder.limit(limit);
        builder.where().gt("Id", recordId);

        return builder.query();
    }

    /**
     * Same paging as getAlarmSettingsAfter, on alarm states.
     */
    public final List getAlarmStatesAfter(int recordId, Long limit) throws SQLException {
        var builder = alarmsStateDao.queryBuilder();
        builder.limit(limit);
        builder.where().gt("Id", recordId);

        return builder.query();
    }

    public final AlarmsStateEntity getLatestAlarmsState() throws SQLException {
        var queryBuilder = alarmsStateDao.queryBuilder();
        queryBuilder.limit(1L);
        // false sorts Id descending, so with the limit of one this is the row with the highest Id;
        // null when the table is empty.
        queryBuilder.orderBy("Id", false /* ascending */);
        List<AlarmsStateEntity> results = alarmsStateDao.query(queryBuilder.prepare());
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Pages by manualBgId rather than Id: up to limit rows above recordId, unordered.
     */
    public final List getManualBgsAfter(int recordId, Long limit) throws SQLException {
        var builder = manualBgsDao.queryBuilder();
        builder.limit(limit);
        builder.where().gt("manualBgId", recordId);

        return builder.query();
    }

    /**
     * Pages transients by transientEventId: up to limit rows, unordered.
     */
    public final List getTransientsAfter(int recordId, Long limit) throws SQLException {
        var queryBuilder = transientsDao.queryBuilder();
        queryBuilder.limit(limit);
        var where = queryBuilder.where();
        where.gt("transientEventId", recordId);
        var list = queryBuilder.query();
        return list;
    }

    /**
     * Single-row existence check on transients within the inclusive range.
     */
    public final List getTransientsBetween(DateTime start, DateTime end) throws SQLException {
        var builder = this.transientsDao.queryBuilder();
        builder.limit(Long.valueOf(1L));

        builder.where().ge("timestampUtc", start.getMillis())
                .and().le("timestampUtc", end.getMillis());

        var transients = (List) builder.query();

        Logger2.debug("Found %d Transient between %s and %s", transients.size(), start, end);
        return transients;
    }

    /**
     * The newest stored app error as an event log item; empty when none is stored.
     */
    public final ArrayList getLatestAppErrors() throws SQLException {
        var latestAppErrors = new ArrayList();
        // Descending dateTime with limit 1 selects the most recent error, which goes through
        // ListCollector(…, 0) as in getLatestPenDoses.
        appErrorsDao.queryBuilder().orderBy("dateTime", false).limit(1L).query()
                .forEach(new ListCollector(latestAppErrors, 0));
        return latestAppErrors;
    }

    /**
     * SQL applies ORDER BY before LIMIT, so this returns the earliest-dated errors with an id
     * above errorId. Example: errors 5, 6 and 7, dated in the order 7, 5, 6, with errorId 4 and
     * limit 2 return 7 then 5.
     */
    public final ArrayList getAppErrorsAfter(int errorId, Long limit) throws SQLException {
        QueryBuilder builder = appErrorsDao.queryBuilder();
        builder.limit(limit);

        builder.where().gt("id", errorId);
        builder.orderBy("dateTime", true);

        var list = new ArrayList(builder.query());
        return list;
    }

    public final List getDeletedNotesAfter(int recordId, Long limit) throws SQLException {
        var builder = this.deletedNotesDao.queryBuilder();
        builder.limit(limit);

        builder.where().gt("Id", recordId);

        var deletedNotes = (List) builder.query();
        for (DeletedNoteEntity it : (List<DeletedNoteEntity>) deletedNotes) {
            // ORMLite loads a foreign note with only its id unless auto-refresh is configured.
            // refresh fills the note's other columns, at one query per deleted note.
            notesDao.refresh(it.note);
        }
        Logger2.debug("Found %d deleted notes after record %d", deletedNotes.size(), recordId);
        return deletedNotes;
    }

    /**
     * The first timer with the given type, or null; when several share a type, no ordering fixes
     * which one is returned.
     */
    public final TimerEntity getTimerByType(TimerType type) throws SQLException {
        var queryBuilder = timersDao.queryBuilder();
        queryBuilder.where().eq("type", type);
        return (TimerEntity) queryBuilder.queryForFirst();
    }

    /**
     * Opens the app database file and creates its tables on first open.
     */
    public static final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
         */
        public static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context, String databaseName) {
            // A null cursor factory uses the platform default.
            super(context, databaseName, null, DATABASE_VERSION);
        }

        @Override
        public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                // The same twelve entity classes the constructor builds DAOs for.
                // createTableIfNotExists leaves existing tables untouched.
                for (Class<?> table : new Class<?>[]{NoteEntity.class, DeletedNoteEntity.class, AlarmEntity.class,
                        TimerEntity.class, AppErrorEntity.class, UploadDataSentEntity.class, ManualBgEntity.class,
                        TransientEntity.class, AlarmsStateEntity.class, AlarmSettingEntity.class, PenEntity.class,
                        PenDoseEntity.class}) {
                    TableUtils.createTableIfNotExists(connectionSource, table);
                }
            } catch (SQLException e) {
                // These callbacks cannot throw SQLException, so a failure becomes an unchecked
                // IllegalStateException and opening the database fails.
                throw new IllegalStateException("Unable to create the app database tables", e);
            }
        }

        @Override
        public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            // Only adds missing tables; existing tables keep their columns and data, so entity
            // column changes do not reach them through this path.
            onCreate(database, connectionSource);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java infers T as RuntimeException at call sites, and the cast is erased, so the original
        // throwable is thrown unchanged and unwrapped.
        throw (T) thrown;
    }

}
