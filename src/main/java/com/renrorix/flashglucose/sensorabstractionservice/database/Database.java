/*
 * Declares the whole storage contract of the sensor service: creating users and sensors, writing
 * scan and streaming results, range and paging queries over readings and errors, sensor selection
 * and purging. The reads declare RecordCorruptException, so a caller must be ready for any query
 * to report a record that fails its checksum, while most writes do not declare it. Range queries
 * take a DatabaseTimestampType that names which timestamp column the bounds are compared with.
 * Queries that take a Predicate hand it each candidate record, and the predicate may itself throw
 * RecordCorruptException.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;

import java.util.List;
import java.util.TimeZone;

/**
 * Storage of users, sensors, their readings, errors, raw scans and selection ranges.
 */
public interface Database {

    /**
     * Overload without streaming values; the longer overload adds the streaming authentication
     * data, the BLE address and the streaming-mode flag.
     */
    SensorEntity createSensor(UserEntity user, String serialNumber, byte[] uniqueIdentifier, int personalizationIndex, byte[] initialPatchInformation, int enableStreamingTimestamp, long sensorStartTimestampUTC, long sensorStartTimestampLocal, TimeZone sensorStartTimeZone, long lastScanTimestampUTC, long lastScanTimestampLocal, int lastScanSampleNumber, byte[] measurementState, int warmupPeriodInMinutes, int wearDurationInMinutes);

    SensorEntity createSensor(UserEntity user, String serialNumber, byte[] uniqueIdentifier, int personalizationIndex, byte[] initialPatchInformation, int enableStreamingTimestamp, long sensorStartTimestampUTC, long sensorStartTimestampLocal, TimeZone sensorStartTimeZone, long lastScanTimestampUTC, long lastScanTimestampLocal, int lastScanSampleNumber, byte[] measurementState, int warmupPeriodInMinutes, int wearDurationInMinutes, byte[] streamingAuthenticationData, byte[] bleAddress, boolean isOperatingInStreamingMode);

    /**
     * Id-based paging: previousReadingId is the reading id of the last record the caller already
     * has, and the predicate decides which later records come back.
     */
    List<HistoricReadingEntity> getHistoricReadingsAfter(UserEntity user, int previousReadingId, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException;

    List<RealTimeReadingEntity> getRealTimeReadingsAfter(UserEntity user, int previousReadingId, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException;

    /**
     * Time-based paging: timestampType says which column previousReadingTimestampUTC is compared
     * with, and limit caps how many records come back.
     */
    List<HistoricReadingEntity> getHistoricReadingsAfter(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException;

    List<RealTimeReadingEntity> getRealTimeReadingsAfter(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException;

    /**
     * Takes the time as UTC milliseconds plus a separate offset in milliseconds, while the
     * entities themselves take a UTC time and a local time.
     */
    HistoricReadingEntity addHistoricReadingFromStreaming(SensorEntity sensor, int historicIndex, long timestampUTCMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, double glucoseValue, long timeChangeSinceLastScanInMilliseconds) throws RecordCorruptException;

    /**
     * Takes a ScanResults built for one sensor and one scan; the entities it holds already carry
     * their checksums when they arrive here.
     */
    void addScanResults(ScanResults scanResults);

    CurrentErrorEntity addStreamingError(SensorEntity sensor, long timestampUTCMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, int error);

    /**
     * Receives both a temperature-adjusted and an unadjusted glucose value, and alarmClear beside
     * the alarm, while CurrentReadingEntity has a single glucoseValue column.
     */
    CurrentReadingEntity addStreamingReading(SensorEntity sensor, long timestampUTCMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, double temperatureAdjustedGlucose, double unadjustedGlucose, TrendArrow trendArrow, Alarm alarm, boolean alarmClear);

    void clearAllRecords();

    UserEntity createUser(String name);

    void deleteSensorAfterInsertionFailed(SensorEntity sensor);

    List<CurrentErrorEntity> getCurrentErrors(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException;

    List<CurrentReadingEntity> getCurrentReadings(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException;

    List<HistoricErrorEntity> getHistoricErrors(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException;

    List<HistoricReadingEntity> getHistoricReadings(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException;

    List<HistoricReadingEntity> getHistoricReadingsBefore(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException;

    /**
     * Returns the newest record of one sensor, unlike the range queries above, which cover all of
     * a user's sensors.
     */
    CurrentReadingEntity getLatestCurrentReading(SensorEntity sensor) throws RecordCorruptException;

    RawStreamingEntity getLatestRawStreamingPacket(SensorEntity sensor) throws RecordCorruptException;

    RealTimeReadingEntity getLatestRealTimeReading(SensorEntity sensor) throws RecordCorruptException;

    List<RawScanEntity> getRawScans() throws RecordCorruptException;

    List<RealTimeErrorEntity> getRealTimeErrors(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType) throws RecordCorruptException;

    List<RealTimeReadingEntity> getRealTimeReadings(UserEntity user, long fromTimestampUTC, long toTimestampUTC, DatabaseTimestampType timestampType, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException;

    List<RealTimeReadingEntity> getRealTimeReadingsBefore(UserEntity user, long previousReadingTimestampUTC, DatabaseTimestampType timestampType, int limit, Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException;

    /**
     * The sensor returned here is the one selectSensor last chose; getSelectionCount and
     * getSelectionRanges report how often and over which ranges a sensor was selected.
     */
    SensorEntity getSelectedSensor(UserEntity user) throws RecordCorruptException;

    int getSelectionCount(SensorEntity sensor) throws RecordCorruptException;

    List<SensorSelectionRangeEntity> getSelectionRanges(SensorEntity sensor) throws RecordCorruptException;

    SensorEntity getSensor(String serialNumber) throws RecordCorruptException;

    List<SensorEntity> getSensors(UserEntity user) throws RecordCorruptException;

    UserEntity getUser(String name) throws RecordCorruptException;

    List<UserEntity> getUsers() throws RecordCorruptException;

    void incrementStreamingUnlockCount(SensorEntity sensor);

    /**
     * The raw loggers take the same UTC-plus-offset time pair as the streaming writers above.
     */
    void logRawScan(SensorEntity sensor, long utcTimestampMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, byte[] serverCapture, byte[] manufacturerData);

    void logRawStreaming(SensorEntity sensorUserId, long utcTimestampMilliseconds, long utcOffsetMilliseconds, TimeZone sensorTimeZone, byte[] rawBytes);

    void populateSensor(SensorEntity sensor) throws RecordCorruptException;

    void populateUser(UserEntity user) throws RecordCorruptException;

    /**
     * The bound is a UTC millisecond value; unlike the range queries, no DatabaseTimestampType is
     * passed.
     */
    void purgeRecordsBefore(long earliestToKeepUTC);

    void saveAuthenticationData(SensorEntity sensor, byte[] authenticationData) throws RecordCorruptException;

    void saveBleAddress(SensorEntity sensor, byte[] bleAddress) throws RecordCorruptException;

    /**
     * Declares RecordCorruptException although it is a write, so selecting a sensor can fail on a
     * stored record that no longer matches its checksum.
     */
    void selectSensor(SensorEntity newSensor) throws RecordCorruptException;

    void updateSensorEntity(SensorEntity sensor);
}
