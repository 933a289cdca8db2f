/*
 * Stores and queries glucose sensor data in a local SQLite database through ORMLite, using one
 * runtime-exception DAO per table, all taken from a single open helper built in the constructor.
 * Reads for a user first load that user's sensors and then filter each table's sensor column with
 * an IN clause. Every entity read is passed through verify, so a row whose CRC check fails raises
 * RecordCorruptException. Writes that touch several tables (scan results, sensor selection,
 * purging, cleanup after a failed insertion) run inside one TransactionManager transaction on the
 * helper's connection source. Each sensor row carries running "unrecorded" time-change totals that
 * the add methods read, attach to the first newly stored reading, and write back; selection ranges
 * record which sensor was selected over which span, with the open range ending at
 * CURRENT_SELECTION_END.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.Copyright;
import com.renrorix.flashglucose.sensorabstractionservice.PredicateCurrentAlwaysTrue;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

@Copyright("Copyright (c) 2015 Example Holdings.  All rights reserved.  STRICTLY CONFIDENTIAL.  Unauthorized reuse of this code is strictly prohibited.")
public final class AndroidSqliteDatabase implements Database {

    // end timestamp marking the currently selected sensor's range
    static private long CURRENT_SELECTION_END = Long.MAX_VALUE;
    /**
     * Owns the database connection; every DAO below is created from it, and finalize closes it.
     */
    private final AndroidSqliteOpenHelper helper;

    /**
     * RuntimeExceptionDao wraps SQLException in RuntimeException for its direct calls such as
     * create, update, refresh and queryForEq, but query and delete builders still throw
     * SQLException, which the methods below catch and wrap themselves.
     */
    private final RuntimeExceptionDao<UserEntity, Integer> userDao;
    private final RuntimeExceptionDao<SensorEntity, Integer> sensorDao;
    private final RuntimeExceptionDao<RealTimeReadingEntity, Integer> realTimeReadingDao;
    private final RuntimeExceptionDao<RealTimeErrorEntity, Integer> realTimeErrorDao;
    private final RuntimeExceptionDao<HistoricReadingEntity, Integer> historicReadingDao;
    private final RuntimeExceptionDao<HistoricErrorEntity, Integer> historicErrorDao;
    private final RuntimeExceptionDao<CurrentReadingEntity, Integer> currentReadingDao;
    private final RuntimeExceptionDao<CurrentErrorEntity, Integer> currentErrorDao;
    private final RuntimeExceptionDao<RawScanEntity, Integer> rawScanDao;
    private final RuntimeExceptionDao<RawStreamingEntity, Integer> rawStreamingDao;
    private final RuntimeExceptionDao<SensorSelectionRangeEntity, Integer> selectionRangeDao;

    /**
     * Sets the direction for getLimitedRecords: BEFORE keeps rows below the edge, reads them
     * highest id first and then reverses the list; AFTER keeps rows above the edge and reads them
     * lowest id first. Either way the caller gets ascending id order.
     */
    public enum LimitedRecordsType {
        BEFORE(false, false),
        AFTER(true, true);
        private final boolean greaterThanEdge;
        private final boolean sortAscending;
        /**
         * Always the negation of sortAscending, so a list read in descending id order is flipped
         * back to ascending before it is returned.
         */
        private final boolean reverse;

        LimitedRecordsType(boolean greaterThanEdge, boolean sortAscending) {
            this.greaterThanEdge = greaterThanEdge;
            this.sortAscending = sortAscending;
            this.reverse = !sortAscending;
        }

        /**
         * The accessors are static and take the constant as an argument; a null type throws
         * NullPointerException.
         */
        public static boolean isGreaterThanEdge(LimitedRecordsType type) {
            return type.greaterThanEdge;
        }

        public static boolean isReverse(LimitedRecordsType type) {
            return type.reverse;
        }

        public static boolean isSortAscending(LimitedRecordsType type) {
            return type.sortAscending;
        }
    }

    /**
     * EARLIEST sorts by id ascending and LATEST descending, so the first row of the query is the
     * sensor's smallest or largest id.
     */
    public enum SingleRecordType {
        EARLIEST(true),
        LATEST(false);
        private final boolean sortAscending;

        SingleRecordType(boolean sortAscending) {
            this.sortAscending = sortAscending;
        }

        public static boolean isSortAscending(SingleRecordType type) {
            return type.sortAscending;
        }
    }

    /**
     * Creates the helper and fetches each DAO once; all fields are final, so the helper and DAOs
     * live exactly as long as this object.
     */
    public AndroidSqliteDatabase(String databaseDir, Context androidContext) {
        this.helper = new AndroidSqliteOpenHelper(databaseDir, androidContext);
        this.userDao = helper.getRuntimeExceptionDao(UserEntity.class);
        this.sensorDao = helper.getRuntimeExceptionDao(SensorEntity.class);
        this.realTimeReadingDao = helper.getRuntimeExceptionDao(RealTimeReadingEntity.class);
        this.realTimeErrorDao = helper.getRuntimeExceptionDao(RealTimeErrorEntity.class);
        this.historicReadingDao = helper.getRuntimeExceptionDao(HistoricReadingEntity.class);
        this.historicErrorDao = helper.getRuntimeExceptionDao(HistoricErrorEntity.class);
        this.currentReadingDao = helper.getRuntimeExceptionDao(CurrentReadingEntity.class);
        this.currentErrorDao = helper.getRuntimeExceptionDao(CurrentErrorEntity.class);
        this.rawScanDao = helper.getRuntimeExceptionDao(RawScanEntity.class);
        this.rawStreamingDao = helper.getRuntimeExceptionDao(RawStreamingEntity.class);
        this.selectionRangeDao = helper.getRuntimeExceptionDao(SensorSelectionRangeEntity.class);
    }

    /**
     * Deletes every row of the table, since the builder has no WHERE clause; SQLException is
     * wrapped here so clearAllRecords needs no handler.
     */
    private <T> void deleteRecords(RuntimeExceptionDao<T, Integer> dao) {
        try {
            DeleteBuilder<T, Integer> builder = dao.deleteBuilder();
            builder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes rows whose timestamp is strictly below the cutoff, so a row stamped exactly at
     * earliestToKeepUTC survives; SQLException propagates, so callers run this inside a
     * transaction callable that may throw.
     */
    private <T> void deleteRecords(RuntimeExceptionDao<T, Integer> dao, String timestampColumn, final long earliestToKeepUTC) throws SQLException {
        DeleteBuilder<T, Integer> builder = dao.deleteBuilder();
        Where<T, Integer> where = builder.where();
        where.lt(timestampColumn, earliestToKeepUTC);
        builder.delete();
    }

    /**
     * Passes null through unchanged so a "not found" result stays null, and throws
     * RecordCorruptException when the entity's CRC check fails.
     */
    private static <T extends IntegrityCheckedEntity> T verify(T result) throws RecordCorruptException {
        if (result != null && !result.verifyCrc()) {
            throw new RecordCorruptException();
        }
        return result;
    }

    /**
     * Checks each element and returns the same list; the first corrupt element aborts with an
     * exception, so a partly checked list is never returned. An empty list comes back as is.
     */
    private static <T extends IntegrityCheckedEntity> List<T> verify(List<T> result) throws RecordCorruptException {
        for (T item : result) {
            verify(item);
        }
        return result;
    }

    /**
     * Inserts a new sensor row and returns the same object that was handed to the DAO.
     */
    @Override
    public SensorEntity createSensor(UserEntity userId, String sensorSerialNumber, byte[] bleAddress, int manufacturerId, byte[] factoryPartNumber, int appMajorVersion, long timestampUTC, long sensorBirthTimestampUTC, TimeZone sensorBirthTimezone, long lastScanTimeMilliseconds,
                                     long currentTimeMilliseconds, int batteryMillivolts, byte[] otherAdvertisementData, int glucoseUnits, int streamingSupport) {
        final SensorEntity newSensor = new SensorEntity(userId, sensorSerialNumber, bleAddress, manufacturerId, factoryPartNumber, appMajorVersion, timestampUTC, sensorBirthTimestampUTC, sensorBirthTimezone, lastScanTimeMilliseconds, currentTimeMilliseconds, batteryMillivolts,
                otherAdvertisementData, glucoseUnits, streamingSupport);
        sensorDao.create(newSensor);
        return newSensor;
    }

    /**
     * Same as the shorter overload, but the row also gets the streaming authentication data,
     * unlock count and activation flag.
     */
    @Override
    public SensorEntity createSensor(UserEntity userId, String sensorSerialNumber, byte[] bleAddress, int manufacturerId, byte[] factoryPartNumber, int appMajorVersion, long timestampUTC, long sensorBirthTimestampUTC, TimeZone sensorBirthTimezone, long lastScanTimeMilliseconds,
                                     long currentTimeMilliseconds, int batteryMillivolts, byte[] otherAdvertisementData, int glucoseUnits, int streamingSupport, byte[] streamingAuthenticationData, byte[] streamingUnlockCount, boolean activation) {
        final SensorEntity newSensor = new SensorEntity(userId, sensorSerialNumber, bleAddress, manufacturerId, factoryPartNumber, appMajorVersion, timestampUTC, sensorBirthTimestampUTC, sensorBirthTimezone, lastScanTimeMilliseconds, currentTimeMilliseconds, batteryMillivolts,
                otherAdvertisementData, glucoseUnits, streamingSupport, streamingAuthenticationData, streamingUnlockCount, activation);
        sensorDao.create(newSensor);
        return newSensor;
    }

    /**
     * Incremental fetch by id: returns all of the user's historic readings with readingId above
     * previousReadingId, oldest first, that pass the predicate; for example a previous id of 40
     * yields ids 41, 42 and so on.
     */
    @Override
    public List<HistoricReadingEntity> getHistoricReadingsAfter(UserEntity user, int previousReadingId, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException {
        return getNewRecords(historicReadingDao, "readingId", "sensorId", user, previousReadingId, predicate);
    }

    /**
     * Same id-based incremental fetch as the historic overload, over real-time readings.
     */
    @Override
    public List<RealTimeReadingEntity> getRealTimeReadingsAfter(UserEntity user, int previousReadingId, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException {
        return getNewRecords(realTimeReadingDao, "readingId", "sensorId", user, previousReadingId, predicate);
    }

    /**
     * Time-based variant: up to limit readings whose timestamp, in the column picked by
     * timestampType, is strictly after the given value, returned in ascending id order.
     */
    @Override
    public List<HistoricReadingEntity> getHistoricReadingsAfter(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException {
        return getLimitedRecords(historicReadingDao, "readingId", timestampType.getHistoricReadingColumn(), "sensorId", user, previousReadingTimestampUTC, LimitedRecordsType.AFTER, limit, predicate);
    }

    /**
     * Real-time counterpart of the time-based historic fetch, reading the column picked by
     * timestampType.
     */
    @Override
    public List<RealTimeReadingEntity> getRealTimeReadingsAfter(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException {
        return getLimitedRecords(realTimeReadingDao, "readingId", timestampType.getRealTimeReadingColumn(), "sensorId", user, previousReadingTimestampUTC, LimitedRecordsType.AFTER, limit, predicate);
    }

    /**
     * An error counts as a duplicate when the same sensor already has a stored error with the same
     * sampleNumber; each item costs one count query. Because items are inserted as the loop goes,
     * a repeat inside the list itself is also skipped.
     */
    private void addHistoricErrorsIgnoreDuplicates(List<HistoricErrorEntity> historicErrors) throws SQLException {
        for (HistoricErrorEntity historicError : historicErrors) {
            QueryBuilder<HistoricErrorEntity, Integer> queryBuilder = historicErrorDao.queryBuilder();
            Where<HistoricErrorEntity, Integer> where = queryBuilder.where();
            where.eq("sensorId", historicError.getSensor());
            where.and();
            where.eq("sampleNumber", historicError.getSampleNumber());
            // Only a sample number not yet stored for this sensor is inserted; duplicates are
            // skipped silently.
            if (queryBuilder.countOf() == 0L) {
                historicErrorDao.create(historicError);
            }
        }
    }

    /**
     * Uses the same sensor and sampleNumber duplicate rule and attaches timeChange to the first
     * reading actually inserted, then zeroes it. Returns what is still unassigned: for example
     * with 5000 pending, a duplicate first item and a new second item, the second gets 5000 and 0
     * is returned; if every item is a duplicate or the list is empty, 5000 is returned so the
     * caller can keep it pending.
     */
    private long addHistoricReadingsIgnoreDuplicates(List<HistoricReadingEntity> historicReadings, long timeChange) throws SQLException {
        for (HistoricReadingEntity historicReading : historicReadings) {
            QueryBuilder<HistoricReadingEntity, Integer> queryBuilder = historicReadingDao.queryBuilder();
            Where<HistoricReadingEntity, Integer> where = queryBuilder.where();
            where.eq("sensorId", historicReading.getSensor());
            where.and();
            where.eq("sampleNumber", historicReading.getSampleNumber());
            if (queryBuilder.countOf() == 0L) {
                // only add time change to the first historic reading
                if (timeChange != 0) {
                    historicReading.setTimeChangeBefore(timeChange);
                    timeChange = 0; // reset for next iteration
                }
                historicReadingDao.create(historicReading);
            }
        }
        return timeChange;
    }

    /**
     * Deletes every row in the table whose sensor column matches the given sensor; SQLException
     * propagates to the enclosing transaction.
     */
    private <T> void deleteRecordsForSensor(RuntimeExceptionDao<T, Integer> dao, String sensorColumn, SensorEntity sensor) throws SQLException {
        DeleteBuilder<T, Integer> builder = dao.deleteBuilder();
        Where<T, Integer> where = builder.where();
        where.eq(sensorColumn, sensor);
        builder.delete();
    }

    /**
     * "Earliest" means lowest readingId for the sensor, not lowest timestamp.
     */
    private HistoricReadingEntity getEarliestHistoricReading(SensorEntity sensor) throws RecordCorruptException {
        return getSingleRecord(historicReadingDao, "readingId", "sensorId", sensor, SingleRecordType.EARLIEST);
    }

    /**
     * Joins selection ranges to the sensors owned by userId and returns the range with the largest
     * endTimestampUTC, or null when the user has none. Since an open range ends at Long.MAX_VALUE,
     * it comes first whenever one exists.
     */
    private SensorSelectionRangeEntity getLastSelectionRange(UserEntity userId) throws SQLException, RecordCorruptException {
        QueryBuilder<SensorEntity, Integer> sensorBuilder = sensorDao.queryBuilder();
        Where<SensorEntity, Integer> sensorWhere = sensorBuilder.where();
        sensorWhere.eq("userId", userId);
        QueryBuilder<SensorSelectionRangeEntity, Integer> selectionRangeBuilder = selectionRangeDao.queryBuilder();
        selectionRangeBuilder.orderBy("endTimestampUTC", false);
        selectionRangeBuilder.join(sensorBuilder);
        selectionRangeBuilder.orderBy("endTimestampUTC", false);
        // queryForFirst yields null when there is no row, and verify passes that null through.
        return verify(selectionRangeBuilder.queryForFirst());
    }

    private HistoricReadingEntity getLatestHistoricReading(SensorEntity sensor) throws RecordCorruptException {
        return getSingleRecord(historicReadingDao, "readingId", "sensorId", sensor, SingleRecordType.LATEST);
    }

    /**
     * The limit counts only readings the predicate accepts, and reading stops as soon as limit are
     * collected; a limit of 0 or less returns an empty list. Example, BEFORE with limit 3 and ids
     * 10 to 20 all before the edge: rows 20, 19, 18 are read and then reversed to 18, 19, 20, the
     * three latest before the edge. Each row read is CRC-checked, including rows the predicate
     * then rejects.
     */
    private <T extends IntegrityCheckedEntity> List<T> getLimitedRecords(RuntimeExceptionDao<T, Integer> dao, String readingIdColumn, String timestampUTCColumn, String sensorIdColumn, UserEntity user, long timestampUTC, LimitedRecordsType type, int limit, Predicate<T> predicate) throws RecordCorruptException {
        try {
            List<SensorEntity> userSensors = sensorDao.queryForEq("userId", user);
            QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
            Where<T, Integer> where = queryBuilder.where();
            where.in(sensorIdColumn, userSensors);
            where.and();
            // Both comparisons are strict, so a row stamped exactly at the edge is left out in
            // either direction.
            if (LimitedRecordsType.isGreaterThanEdge(type)) {
                where.gt(timestampUTCColumn, timestampUTC);
            } else {
                where.lt(timestampUTCColumn, timestampUTC);
            }
            // Sorting uses the id column, while the filter uses the timestamp column chosen by the
            // caller.
            queryBuilder.orderBy(readingIdColumn, LimitedRecordsType.isSortAscending(type));
            // Iterating lazily lets the limit stop the read early; the finally block closes the
            // iterator even when verify or the predicate throws.
            CloseableIterator<T> iterator = dao.iterator(queryBuilder.prepare());
            List<T> result = new ArrayList<>();
            try {
                while (iterator.hasNext() && result.size() < limit) {
                    T reading = verify(iterator.next());
                    if (predicate.evaluate(reading)) {
                        result.add(reading);
                    }
                }
            } finally {
                iterator.closeQuietly();
            }
            // BEFORE reads in descending id order, so this flips the result back to ascending.
            if (LimitedRecordsType.isReverse(type)) {
                Collections.reverse(result);
            }
            return result;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like getLimitedRecords but with no limit, and it filters on the id column itself with a
     * strict greater-than, so the row with previousReadingId is not returned again.
     */
    private <T extends IntegrityCheckedEntity> List<T> getNewRecords(RuntimeExceptionDao<T, Integer> dao, String readingIdColumn, String sensorIdColumn, UserEntity user, int previousReadingId, Predicate<T> predicate) throws RecordCorruptException {
        try {
            List<SensorEntity> userSensors = sensorDao.queryForEq("userId", user);
            QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
            Where<T, Integer> where = queryBuilder.where();
            where.in(sensorIdColumn, userSensors);
            where.and();
            where.gt(readingIdColumn, previousReadingId);
            // Ascending id order means the last element holds the id to pass as previousReadingId
            // on the next call.
            queryBuilder.orderBy(readingIdColumn, true);
            CloseableIterator<T> iterator = dao.iterator(queryBuilder.prepare());
            List<T> newRecords = new ArrayList<>();
            try {
                while (iterator.hasNext()) {
                    T reading = verify(iterator.next());
                    if (predicate.evaluate(reading)) {
                        newRecords.add(reading);
                    }
                }
            } finally {
                iterator.closeQuietly();
            }
            return newRecords;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * SQL BETWEEN includes both ends, so with from 1000 and to 2000 readings stamped exactly 1000
     * or 2000 are returned; results are sorted by the id column and filtered by the predicate.
     */
    private <T extends IntegrityCheckedEntity> List<T> getRecords(RuntimeExceptionDao<T, Integer> dao, String readingIdColumn, String timestampUTCColumn, String sensorIdColumn, UserEntity user, long fromTimestampUTC, long toTimestampUTC, Predicate<T> predicate) throws RecordCorruptException {
        try {
            List<SensorEntity> userSensors = sensorDao.queryForEq("userId", user);
            QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
            Where<T, Integer> where = queryBuilder.where();
            where.in(sensorIdColumn, userSensors);
            where.and();
            where.between(timestampUTCColumn, fromTimestampUTC, toTimestampUTC);
            queryBuilder.orderBy(readingIdColumn, true);
            // The iterator is closed in the finally block even when verify or the predicate throws
            // partway through.
            CloseableIterator<T> iterator = dao.iterator(queryBuilder.prepare());
            List<T> records = new ArrayList<>();
            try {
                while (iterator.hasNext()) {
                    T reading = verify(iterator.next());
                    if (predicate.evaluate(reading)) {
                        records.add(reading);
                    }
                }
            } finally {
                iterator.closeQuietly();
            }
            return records;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks when the selection switched: the latest of the new sensor's earliest historic reading
     * and the old sensor's latest historic and real-time readings. Starting at Long.MIN_VALUE lets
     * any real timestamp win; for example new earliest 1000, old historic 1500 and old real-time
     * 1700 give 1700.
     */
    private long getSelectionChangeTime(SensorEntity oldSensor, SensorEntity newSensor) throws RecordCorruptException {
        long result = Long.MIN_VALUE;

        // compute earliest record in the new sensor
        HistoricReadingEntity earliestHistoric = getEarliestHistoricReading(newSensor);
        // "Earliest" and "latest" here come from readingId order, and their timestamps are then
        // compared.
        if (earliestHistoric != null && earliestHistoric.getTimestampUTC() > result) {
            result = earliestHistoric.getTimestampUTC();
        }
        // if there's a final record on the old sensor, and it's later, take that instead
        if (oldSensor != null) {
            HistoricReadingEntity latestHistoric = getLatestHistoricReading(oldSensor);
            RealTimeReadingEntity latestRealTime = getLatestRealTimeReading(oldSensor);
            if (latestHistoric != null && latestHistoric.getTimestampUTC() > result) {
                result = latestHistoric.getTimestampUTC();
            }
            if (latestRealTime != null && latestRealTime.getTimestampUTC() > result) {
                result = latestRealTime.getTimestampUTC();
            }
        }
        // no record found on either sensor: fall back to the new sensor's last scan time
        if (result == Long.MIN_VALUE) {
            result = newSensor.getLastScanTimestampUTC();
        }
        return result;
    }

    /**
     * Filters on the sensor, sorts by the id column in the chosen direction and takes the first
     * row, so the result is the smallest or largest id, or null when the sensor has no rows.
     */
    private static <T extends IntegrityCheckedEntity> T getSingleRecord(RuntimeExceptionDao<T, Integer> dao, String readingIdColumn, String sensorIdColumn, SensorEntity sensor, SingleRecordType type) throws RecordCorruptException {
        try {
            QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy(readingIdColumn, SingleRecordType.isSortAscending(type));
            Where<?, ?> where = queryBuilder.where();
            where.eq(sensorIdColumn, sensor);
            T result = queryBuilder.queryForFirst();
            // The returned row is CRC-checked; a null result passes straight through.
            return (T) verify(result);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores one historic reading from streaming unless that sample number is already stored for
     * the sensor. The pending time change is the sensor's unrecorded historic total plus the new
     * delta, or zero if the sensor has no historic reading yet. For example with 2000 unrecorded
     * and a 3000 delta, a new sample gets 5000 and the total drops to 0, while a duplicate leaves
     * 5000 pending. The built entity is returned even when it was skipped as a duplicate.
     */
    @Override
    public HistoricReadingEntity addHistoricReadingFromStreaming(
            SensorEntity sensor, int historicIndex,
            long timestampUTCMilliseconds, long utcOffsetMilliseconds,
            TimeZone sensorTimeZone, double glucoseValue,
            long timeChangeSinceLastScanInMilliseconds) throws RecordCorruptException {
        HistoricReadingEntity historicReading = new HistoricReadingEntity(sensor, historicIndex, timestampUTCMilliseconds,
                utcOffsetMilliseconds, sensorTimeZone, glucoseValue);
        List<HistoricReadingEntity> entities = new ArrayList<HistoricReadingEntity>();
        entities.add(historicReading);
        // The parameter is reused below to hold the pending value handed to the insert helper.
        long timeChangeSinceLastHistoric = sensor.getUnrecordedHistoricTimeChange() + timeChangeSinceLastScanInMilliseconds;
        // This check runs before the insert, so the new reading itself does not count as an
        // earlier one.
        if (getLatestHistoricReading(sensor) == null) {
            timeChangeSinceLastScanInMilliseconds = 0;// first record receives zero time change
        } else {
            timeChangeSinceLastScanInMilliseconds = timeChangeSinceLastHistoric;
        }
        try {
            timeChangeSinceLastScanInMilliseconds = addHistoricReadingsIgnoreDuplicates(entities, timeChangeSinceLastScanInMilliseconds);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Persists the leftover: zero if the reading was stored, otherwise the whole pending
        // amount for the next reading.
        sensor.setUnrecordedHistoricTimeChange(timeChangeSinceLastScanInMilliseconds);
        sensorDao.update(sensor);
        return historicReading;
    }

    /**
     * Stores one scan's results in a single transaction, so the readings, errors and the sensor's
     * updated totals are written together or not at all. Real-time and historic time changes are
     * tracked separately, each being the scan's delta plus the sensor's unrecorded total for that
     * kind, and zero when the sensor has no earlier reading of that kind.
     */
    @Override
    public void addScanResults(final ScanResults scanResults) {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                public Void call() throws Exception {
                    SensorEntity scannedSensor = scanResults.getSensor();
                    long timeChangeSinceLastRealTime = scanResults.getTimeChangeSinceLastScanInMilliseconds() + scannedSensor.getUnrecordedRealTimeTimeChange();
                    // Checked before the new real-time reading is inserted, so only earlier
                    // readings count.
                    if (getLatestRealTimeReading(scannedSensor) == null) {
                        timeChangeSinceLastRealTime = 0;// first record receives zero time change
                    }
                    // The pending time change goes onto the real-time reading and is then zeroed;
                    // with no reading in this scan it stays pending on the sensor.
                    if (scanResults.getRealTimeReading() != null) {
                        scanResults.getRealTimeReading().setTimeChangeBefore(timeChangeSinceLastRealTime);
                        realTimeReadingDao.create(scanResults.getRealTimeReading());
                        timeChangeSinceLastRealTime = 0;
                    }
                    // A real-time error is stored but takes no part in the time-change tracking.
                    if (scanResults.getRealTimeError() != null) {
                        realTimeErrorDao.create(scanResults.getRealTimeError());
                    }
                    scannedSensor.setUnrecordedRealTimeTimeChange(timeChangeSinceLastRealTime);
                    // Same computation for historic data, using the historic total instead of the
                    // real-time one.
                    long timeChangeSinceLastHistoric = scanResults.getTimeChangeSinceLastScanInMilliseconds() + scanResults.getSensor().getUnrecordedHistoricTimeChange();
                    if (getLatestHistoricReading(scanResults.getSensor()) == null) {
                        timeChangeSinceLastHistoric = 0;// first record receives zero time change
                    }
                    // Inserts only new sample numbers; the returned value is zero if any was
                    // inserted, otherwise the full pending amount.
                    long timeChangeSinceLastScanInMilliseconds = addHistoricReadingsIgnoreDuplicates(scanResults.getHistoricReadings(), timeChangeSinceLastHistoric);
                    addHistoricErrorsIgnoreDuplicates(scanResults.getHistoricErrors());
                    scannedSensor.setUnrecordedHistoricTimeChange(timeChangeSinceLastScanInMilliseconds);
                    // Writes both updated totals of the sensor in one update, inside the same
                    // transaction.
                    sensorDao.update(scanResults.getSensor());
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores a streaming error directly, with no duplicate check and no time-change tracking.
     */
    @Override
    public CurrentErrorEntity addStreamingError(SensorEntity sensor, long timestampUTCMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, int error) {
        CurrentErrorEntity streamingError = new CurrentErrorEntity(sensor, timestampUTCMilliseconds, utcOffsetMilliseconds, sensorTimeZone, error);
        currentErrorDao.create(streamingError);
        return streamingError;
    }

    /**
     * Stores a streaming reading directly, with no duplicate check and no time-change tracking.
     */
    @Override
    public CurrentReadingEntity addStreamingReading(SensorEntity sensor, long timestampUTCMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, double temperatureAdjustedGlucose, double unadjustedGlucose, TrendArrow trendArrow, Alarm alarm, boolean alarmClear) {
        CurrentReadingEntity streamingReading = new CurrentReadingEntity(sensor, timestampUTCMilliseconds, utcOffsetMilliseconds, sensorTimeZone, temperatureAdjustedGlucose, unadjustedGlucose, trendArrow, alarm, alarmClear);
        currentReadingDao.create(streamingReading);
        return streamingReading;
    }

    /**
     * Empties every table; each table is cleared by its own delete statement rather than inside a
     * single transaction.
     */
    @Override
    public void clearAllRecords() {
        deleteRecords(realTimeReadingDao);
        deleteRecords(realTimeErrorDao);
        deleteRecords(historicReadingDao);
        deleteRecords(historicErrorDao);
        deleteRecords(rawScanDao);
        deleteRecords(selectionRangeDao);
        deleteRecords(sensorDao);
        deleteRecords(userDao);
        deleteRecords(currentReadingDao);
        deleteRecords(currentErrorDao);
        deleteRecords(rawStreamingDao);
    }

    /**
     * Inserts a new user row and returns the object that was handed to the DAO.
     */
    @Override
    public UserEntity createUser(String name) {
        UserEntity result = new UserEntity(name);
        userDao.create(result);
        return result;
    }

    /**
     * Within one transaction, counts the current, historic and real-time readings that refer to
     * the sensor. Only when all three counts are zero are the sensor's errors, raw data and
     * selection ranges deleted, followed by the sensor itself; otherwise nothing is changed.
     */
    @Override
    public void deleteSensorAfterInsertionFailed(final SensorEntity sensor) {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                public Void call() throws Exception {
                    QueryBuilder<CurrentReadingEntity, Integer> currentReadingQueryBuilder = currentReadingDao.queryBuilder();
                    Where<CurrentReadingEntity, Integer> where = currentReadingQueryBuilder.where();
                    where.eq("sensorId", sensor);
                    long currentReadingCount = currentReadingQueryBuilder.countOf();

                    QueryBuilder<HistoricReadingEntity, Integer> historicReadingQueryBuilder = historicReadingDao.queryBuilder();
                    Where<HistoricReadingEntity, Integer> historicWhere = historicReadingQueryBuilder.where();
                    historicWhere.eq("sensorId", sensor);
                    long historicReadingCount = historicReadingQueryBuilder.countOf();

                    QueryBuilder<RealTimeReadingEntity, Integer> realTimeReadingQueryBuilder = realTimeReadingDao.queryBuilder();
                    Where<RealTimeReadingEntity, Integer> realTimeWhere = realTimeReadingQueryBuilder.where();
                    realTimeWhere.eq("sensorId", sensor);
                    long realTimeReadingCount = realTimeReadingQueryBuilder.countOf();

                    // if no readings refer to the sensor, delete the sensor together with the other records referring to it
                    if (currentReadingCount == 0 && historicReadingCount == 0 && realTimeReadingCount == 0) {
                        deleteRecordsForSensor(currentErrorDao, "sensorId", sensor);
                        deleteRecordsForSensor(historicErrorDao, "sensorId", sensor);
                        deleteRecordsForSensor(realTimeErrorDao, "sensorId", sensor);
                        deleteRecordsForSensor(rawScanDao, "sensorId", sensor);
                        deleteRecordsForSensor(rawStreamingDao, "sensorId", sensor);
                        deleteRecordsForSensor(selectionRangeDao, "sensorId", sensor);
                        sensorDao.delete(sensor);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Closes the helper when the object is finalized; helper can be null if its construction
     * threw, and super.finalize runs in any case.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            if (helper != null) {
                helper.close();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns all of the user's current errors within the inclusive time range, accepting every
     * row and ordering by errorId.
     */
    @Override
    public List<CurrentErrorEntity> getCurrentErrors(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException {
        return getRecords(currentErrorDao, "errorId", timestampType.getCurrentErrorColumn(), "sensorId", user, fromTimestampUTC, toTimestampUTC, new Predicate<CurrentErrorEntity>() {
            public boolean evaluate(CurrentErrorEntity record) throws RecordCorruptException {
                return true;
            }
        });
    }

    /**
     * Returns all of the user's current readings within the inclusive time range, with
     * PredicateCurrentAlwaysTrue as the filter.
     */
    @Override
    public List<CurrentReadingEntity> getCurrentReadings(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException {
        return getRecords(currentReadingDao, "readingId", timestampType.getRealTimeReadingColumn(), "sensorId", user, fromTimestampUTC, toTimestampUTC, new PredicateCurrentAlwaysTrue());
    }

    /**
     * Returns all of the user's historic errors within the inclusive time range, accepting every
     * row and ordering by errorId.
     */
    @Override
    public List<HistoricErrorEntity> getHistoricErrors(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException {
        return getRecords(historicErrorDao, "errorId", timestampType.getHistoricErrorColumn(), "sensorId", user, fromTimestampUTC, toTimestampUTC, new Predicate<HistoricErrorEntity>() {
            public boolean evaluate(HistoricErrorEntity record) throws RecordCorruptException {
                return true;
            }
        });
    }

    /**
     * Returns the user's historic readings within the inclusive time range that pass the
     * predicate, in ascending readingId order.
     */
    @Override
    public List<HistoricReadingEntity> getHistoricReadings(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException {
        return getRecords(historicReadingDao, "readingId", timestampType.getHistoricReadingColumn(), "sensorId", user, fromTimestampUTC, toTimestampUTC, predicate);
    }

    /**
     * Up to limit historic readings stamped strictly before the given time, taken from the highest
     * ids downward and returned in ascending order.
     */
    @Override
    public List<HistoricReadingEntity> getHistoricReadingsBefore(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException {
        return getLimitedRecords(historicReadingDao, "readingId", timestampType.getHistoricReadingColumn(), "sensorId", user, previousReadingTimestampUTC, LimitedRecordsType.BEFORE, limit, predicate);
    }

    /**
     * The sensor's current reading with the highest readingId, or null if it has none.
     */
    @Override
    public CurrentReadingEntity getLatestCurrentReading(SensorEntity sensor) throws RecordCorruptException {
        return getSingleRecord(currentReadingDao, "readingId", "sensorId", sensor, SingleRecordType.LATEST);
    }

    /**
     * Latest here means highest streamingId for the sensor.
     */
    @Override
    public RawStreamingEntity getLatestRawStreamingPacket(SensorEntity sensor) throws RecordCorruptException {
        return getSingleRecord(rawStreamingDao, "streamingId", "sensorId", sensor, SingleRecordType.LATEST);
    }

    /**
     * The sensor's real-time reading with the highest readingId, or null; also used to decide
     * whether a real-time time change starts at zero.
     */
    @Override
    public RealTimeReadingEntity getLatestRealTimeReading(SensorEntity sensor) throws RecordCorruptException {
        return getSingleRecord(realTimeReadingDao, "readingId", "sensorId", sensor, SingleRecordType.LATEST);
    }

    /**
     * Returns the raw scans of every sensor, not only one user's, in ascending scanId order, each
     * CRC-checked.
     */
    @Override
    public List<RawScanEntity> getRawScans() throws RecordCorruptException {
        try {
            return verify(rawScanDao.queryBuilder().orderBy("scanId", true).query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns all of the user's real-time errors within the inclusive time range, accepting every
     * row and ordering by errorId.
     */
    @Override
    public List<RealTimeErrorEntity> getRealTimeErrors(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException {
        return getRecords(realTimeErrorDao, "errorId", timestampType.getRealTimeErrorColumn(), "sensorId", user, fromTimestampUTC, toTimestampUTC, new Predicate<RealTimeErrorEntity>() {
            public boolean evaluate(RealTimeErrorEntity record) throws RecordCorruptException {
                return true;
            }
        });
    }

    /**
     * Returns the user's real-time readings within the inclusive time range that pass the
     * predicate, in ascending readingId order.
     */
    @Override
    public List<RealTimeReadingEntity> getRealTimeReadings(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException {
        return getRecords(realTimeReadingDao, "readingId", timestampType.getRealTimeReadingColumn(), "sensorId", user, fromTimestampUTC, toTimestampUTC, predicate);
    }

    /**
     * Up to limit real-time readings stamped strictly before the given time, returned in ascending
     * id order.
     */
    @Override
    public List<RealTimeReadingEntity> getRealTimeReadingsBefore(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException {
        return getLimitedRecords(realTimeReadingDao, "readingId", timestampType.getRealTimeReadingColumn(), "sensorId", user, previousReadingTimestampUTC, LimitedRecordsType.BEFORE, limit, predicate);
    }

    /**
     * Returns the sensor of the user's open range, the one whose end equals CURRENT_SELECTION_END;
     * returns null when the user has no range or the latest range has been closed.
     */
    @Override
    public SensorEntity getSelectedSensor(final UserEntity user) throws RecordCorruptException {
        try {
            return verify(TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<SensorEntity>() {
                public SensorEntity call() throws Exception {
                    SensorSelectionRangeEntity lastRange = getLastSelectionRange(user);
                    if (lastRange != null && lastRange.getEndTimestampUTC() == CURRENT_SELECTION_END) {
                        SensorEntity result = lastRange.getSensor();
                        // Reloads the sensor's row so the returned object carries its current
                        // columns rather than only what the range's foreign field holds.
                        sensorDao.refresh(result); // ensure up-to-date
                        return result;
                    } else {
                        return null;
                    }
                }
            }));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts the ranges stored for the sensor; selecting a sensor that is already selected updates
     * its range instead of adding one. The long count is narrowed to int.
     */
    @Override
    public int getSelectionCount(SensorEntity sensor) throws RecordCorruptException {
        try {
            return (int) selectionRangeDao.queryBuilder().where().eq("sensorId", sensor).countOf();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ascending by end time, so an open range ending at CURRENT_SELECTION_END comes last.
     */
    @Override
    public List<SensorSelectionRangeEntity> getSelectionRanges(SensorEntity sensor) throws RecordCorruptException {
        try {
            return verify(selectionRangeDao.queryBuilder().orderBy("endTimestampUTC", true).where().eq("sensorId", sensor).query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * SelectArg binds the serial number as a query parameter; if several rows match, only the
     * first returned is used, and null is returned when none match.
     */
    @Override
    public SensorEntity getSensor(String serialNumber) throws RecordCorruptException {
        List<SensorEntity> sensors = sensorDao.queryForEq("serialNumber", new SelectArg(serialNumber));
        return sensors.isEmpty() ? null : verify(sensors.get(0));
    }

    /**
     * Returns the user's sensors in ascending sensorStartTimestampUTC order, each CRC-checked.
     */
    @Override
    public List<SensorEntity> getSensors(UserEntity user) throws RecordCorruptException {
        try {
            QueryBuilder<SensorEntity, Integer> builder = sensorDao.queryBuilder();
            Where<SensorEntity, Integer> where = builder.where();
            where.eq("userId", user);
            builder.orderBy("sensorStartTimestampUTC", true);
            return verify(builder.query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks up a user by name as a bound parameter; returns the first match or null.
     */
    @Override
    public UserEntity getUser(String name) throws RecordCorruptException {
        List<UserEntity> things = userDao.queryForEq("name", new SelectArg(name));
        return things.isEmpty() ? null : verify(things.get(0));
    }

    /**
     * Returns every user in ascending name order, each CRC-checked.
     */
    @Override
    public List<UserEntity> getUsers() throws RecordCorruptException {
        try {
            return verify(userDao.queryBuilder().orderBy("name", true).query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Increments the count held by this in-memory object and writes the whole row, so the result
     * depends on that object's value, not on a fresh read.
     */
    @Override
    public void incrementStreamingUnlockCount(SensorEntity sensor) {
        sensor.setStreamingUnlockCount(sensor.getStreamingUnlockCount() + 1);
        sensorDao.update(sensor);
    }

    /**
     * Appends a raw scan row with no duplicate check.
     */
    @Override
    public void logRawScan(SensorEntity sensor, long utcTimestampMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, byte[] serverCapture, byte[] manufacturerData) {
        rawScanDao.create(new RawScanEntity(sensor, utcTimestampMilliseconds, utcOffsetMilliseconds, sensorTimeZone, serverCapture, manufacturerData));
    }

    /**
     * Appends a raw streaming packet with no duplicate check.
     */
    @Override
    public void logRawStreaming(SensorEntity sensorUserId, long utcTimestampMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, byte[] rawBytes) {
        rawStreamingDao.create(new RawStreamingEntity(sensorUserId, utcTimestampMilliseconds, utcOffsetMilliseconds, sensorTimeZone, rawBytes));
    }

    /**
     * Reloads the sensor's columns from the database and then checks its CRC; when the check
     * fails, the object has already been overwritten before the exception is thrown.
     */
    @Override
    public void populateSensor(SensorEntity sensor) throws RecordCorruptException {
        sensorDao.refresh(sensor);
        verify(sensor);
    }

    /**
     * Reloads the user's columns from the database, then checks its CRC.
     */
    @Override
    public void populateUser(UserEntity user) throws RecordCorruptException {
        userDao.refresh(user);
        verify(user);
    }

    /**
     * In one transaction, deletes rows stamped strictly before the cutoff from each timestamped
     * table, then looks at sensors started before the cutoff. For each such sensor it removes
     * selection ranges that ended before the cutoff and deletes the sensor only if no row in the
     * six tables it counts still refers to it.
     */
    @Override
    public void purgeRecordsBefore(final long earliestToKeepUTC) {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                public Void call() throws Exception {
                    deleteRecords(realTimeReadingDao, "timestampUTC", earliestToKeepUTC);
                    deleteRecords(realTimeErrorDao, "timestampUTC", earliestToKeepUTC);

                    deleteRecords(historicReadingDao, "timestampUTC", earliestToKeepUTC);
                    deleteRecords(historicErrorDao, "timestampUTC", earliestToKeepUTC);

                    deleteRecords(currentReadingDao, "timestampUTC", earliestToKeepUTC);
                    deleteRecords(currentErrorDao, "timestampUTC", earliestToKeepUTC);

                    deleteRecords(rawScanDao, "timestampUTC", earliestToKeepUTC);
                    deleteRecords(rawStreamingDao, "timestampUTC", earliestToKeepUTC);

                    // sensors started before the cutoff are deleted only once no records refer to them
                    QueryBuilder<SensorEntity, Integer> builder = sensorDao.queryBuilder();
                    Where<SensorEntity, Integer> where = builder.where();
                    where.lt("sensorStartTimestampUTC", earliestToKeepUTC);
                    List<SensorEntity> result = builder.query();
                    for (SensorEntity sensor : result) {
                        // Open ranges end at CURRENT_SELECTION_END and so are never removed here,
                        // which keeps a still-selected sensor from being deleted below.
                        deleteRecords(selectionRangeDao, "endTimestampUTC", earliestToKeepUTC);

                        QueryBuilder<RealTimeReadingEntity, Integer> realTimeQueryBuilder = realTimeReadingDao.queryBuilder();
                        Where<RealTimeReadingEntity, Integer> realTimeWhere = realTimeQueryBuilder.where();
                        realTimeWhere.eq("sensorId", sensor);
                        long realTimeCount = realTimeQueryBuilder.countOf();

                        QueryBuilder<RealTimeErrorEntity, Integer> realTimeErrorQueryBuilder = realTimeErrorDao.queryBuilder();
                        Where<RealTimeErrorEntity, Integer> realTimeErrorWhere = realTimeErrorQueryBuilder.where();
                        realTimeErrorWhere.eq("sensorId", sensor);
                        long realTimeErrorCount = realTimeErrorQueryBuilder.countOf();

                        QueryBuilder<HistoricReadingEntity, Integer> historicQueryBuilder = historicReadingDao.queryBuilder();
                        Where<HistoricReadingEntity, Integer> historicWhere = historicQueryBuilder.where();
                        historicWhere.eq("sensorId", sensor);
                        long historicCount = historicQueryBuilder.countOf();

                        QueryBuilder<HistoricErrorEntity, Integer> historicErrorQueryBuilder = historicErrorDao.queryBuilder();
                        Where<HistoricErrorEntity, Integer> historicErrorWhere = historicErrorQueryBuilder.where();
                        historicErrorWhere.eq("sensorId", sensor);
                        long historicErrorCount = historicErrorQueryBuilder.countOf();

                        QueryBuilder<RawScanEntity, Integer> rawScanQueryBuilder = rawScanDao.queryBuilder();
                        Where<RawScanEntity, Integer> rawScanWhere = rawScanQueryBuilder.where();
                        rawScanWhere.eq("sensorId", sensor);
                        long rawScanCount = rawScanQueryBuilder.countOf();

                        QueryBuilder<SensorSelectionRangeEntity, Integer> selectionRangeBuilder = selectionRangeDao.queryBuilder();
                        Where<SensorSelectionRangeEntity, Integer> selectionRangeWhere = selectionRangeBuilder.where();
                        selectionRangeWhere.eq("sensorId", sensor);
                        long selectionRangeCount = selectionRangeBuilder.countOf();

                        // The sensor is deleted only when every one of the six counts is zero.
                        if (realTimeCount == 0 && realTimeErrorCount == 0 && historicCount == 0 && historicErrorCount == 0 && rawScanCount == 0 && selectionRangeCount == 0) {
                            sensorDao.delete(sensor);
                        }
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the authentication data on the object and writes the whole sensor row.
     */
    @Override
    public void saveAuthenticationData(SensorEntity sensor, byte[] authenticationData) throws RecordCorruptException {
        sensor.setStreamingAuthenticationData(authenticationData);
        sensorDao.update(sensor);
    }

    /**
     * Sets the BLE address on the object and writes the whole sensor row.
     */
    @Override
    public void saveBleAddress(SensorEntity sensor, byte[] bleAddress) throws RecordCorruptException {
        sensor.setBleAddress(bleAddress);
        sensorDao.update(sensor);
    }

    /**
     * In one transaction: if the user's latest range belongs to another sensor or there is none,
     * the old range is closed at the change time and a new open range starts there. For example,
     * with A open from t0 and B selected at change time 1700, A becomes t0 to 1700 and B gets 1700
     * to CURRENT_SELECTION_END.
     */
    @Override
    public void selectSensor(final SensorEntity newSensor) throws RecordCorruptException {
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                public Void call() throws Exception {
                    SensorSelectionRangeEntity lastRange = getLastSelectionRange(newSensor.getUser());
                    SensorEntity oldSensor = null;
                    if (lastRange != null) {
                        oldSensor = lastRange.getSensor();
                    }
                    // newSensor.equals(null) is false, so a user with no ranges takes the first
                    // branch and gets their first range.
                    if (!newSensor.equals(oldSensor)) {
                        long timeChangeTimestampUTC = getSelectionChangeTime(oldSensor, newSensor);
                        if (lastRange != null) {
                            lastRange.setEndTimestampUTC(timeChangeTimestampUTC);
                            selectionRangeDao.update(lastRange);
                        }
                        SensorSelectionRangeEntity range = new SensorSelectionRangeEntity(newSensor, timeChangeTimestampUTC, CURRENT_SELECTION_END);
                        selectionRangeDao.create(range);
                    } else {
                        // Reached only when the latest range already belongs to this sensor, so
                        // lastRange is non-null; reopening it avoids a new range, which is why
                        // getSelectionCount does not grow on reselection.
                        lastRange.setEndTimestampUTC(CURRENT_SELECTION_END);
                        selectionRangeDao.update(lastRange);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes every column of the given sensor object back to its row.
     */
    @Override
    public void updateSensorEntity(SensorEntity sensor) {
        sensorDao.update(sensor);
    }
}
