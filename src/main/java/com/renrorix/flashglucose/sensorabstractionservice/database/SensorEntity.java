/*
 * Holds one sensor's row in the sensors table and keeps its CRC in step with every change.
 * Construction fixes the identity and start fields and seeds the last scan. After that, each scan
 * is recorded through setScanTimeInformation, and the algorithm states, streaming data and pending
 * time changes each go through their own setter. Every path that writes a field ends with
 * updateCrc, and getCrcFields lists the values the CRC is taken over, so a new field must be added
 * to both. Equality and hashing go by the generated database id alone.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * The stored state of one sensor: identity, start, last scan, the algorithm states carried from
 * scan to scan, streaming data and the time changes not yet recorded on a reading.
 */
@DatabaseTable(tableName = "sensors")
public class SensorEntity extends IntegrityCheckedEntity {

    /**
     * Generated by the database when the row is inserted, and 0 on a new object until then. It is
     * left out of getCrcFields, so the CRC taken in the constructor is not affected when the id is
     * assigned.
     */
    @DatabaseField(columnName = "sensorId", generatedId = true)
    private int id;

    /**
     * Foreign reference to the owning user; only the user's id, or 0 without a user, enters the
     * CRC.
     */
    @DatabaseField(columnName = "userId", foreign = true)
    private UserEntity user;

    @DatabaseField(columnName = "serialNumber")
    private String serialNumber;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] uniqueIdentifier;

    @DatabaseField()
    private int personalizationIndex;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] initialPatchInformation;

    @DatabaseField()
    private int enableStreamingTimestamp;

    /**
     * Each time is kept three ways: the UTC instant, the local clock value and the zone id. The
     * zone is stored as an id string and turned back into a TimeZone on reading.
     */
    @DatabaseField(columnName = "sensorStartTimestampUTC")
    private long sensorStartTimestampUTC;

    @DatabaseField()
    private long sensorStartTimestampLocal;

    @DatabaseField()
    private String sensorStartTimeZoneId;

    @DatabaseField()
    private long lastScanTimestampUTC;

    @DatabaseField()
    private long lastScanTimestampLocal;

    @DatabaseField()
    private String lastScanTimeZoneId;

    @DatabaseField()
    private int lastScanSampleNumber;

    /**
     * Algorithm states carried from scan to scan as raw bytes. measurementState is given at
     * construction, while compositeState and attenuationState start null and are filled only
     * through their setters.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] measurementState;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] compositeState;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] attenuationState;

    @DatabaseField()
    private int warmupPeriodInMinutes;

    @DatabaseField()
    private int wearDurationInMinutes;

    @DatabaseField()
    private boolean endedEarly;

    @DatabaseField()
    private boolean lsaDetected;

    /**
     * The shorter constructor leaves these null, null and false. streamingUnlockCount starts at 0
     * in both constructors and changes only through its setter.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] streamingAuthenticationData;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] bleAddress;

    @DatabaseField()
    private int streamingUnlockCount;

    @DatabaseField()
    private boolean isOperatingInStreamingMode;

    /**
     * Both start at 0, and their setters overwrite the value rather than add to it.
     */
    @DatabaseField()
    private long unrecordedRealTimeTimeChange;

    @DatabaseField()
    private long unrecordedHistoricTimeChange;

    /**
     * No-argument constructor for ORMLite, which fills the fields from the row; it does not call
     * updateCrc.
     */
    SensorEntity() {
    }

    /**
     * For a sensor set up without streaming: delegates to the full constructor with no
     * authentication data, no BLE address and streaming off.
     */
    public SensorEntity(final UserEntity user,
                        final String serialNumber,
                        final byte[] uniqueIdentifier,
                        final int personalizationIndex,
                        final byte[] initialPatchInformation,
                        final int enableStreamingTimestamp,
                        final long sensorStartTimestampUTC,
                        final long sensorStartTimestampLocal,
                        final TimeZone sensorStartTimeZone,
                        final long lastScanTimestampUTC,
                        final long lastScanTimestampLocal,
                        final int lastScanSampleNumber,
                        final byte[] measurementState,
                        final int warmupPeriodInMinutes,
                        final int wearDurationInMinutes) {
        this(user, serialNumber, uniqueIdentifier, personalizationIndex, initialPatchInformation,
             enableStreamingTimestamp, sensorStartTimestampUTC, sensorStartTimestampLocal, sensorStartTimeZone,
             lastScanTimestampUTC, lastScanTimestampLocal, lastScanSampleNumber, measurementState,
             warmupPeriodInMinutes, wearDurationInMinutes, null, null, false);
    }

    /**
     * sensorStartTimeZone must not be null, because its id is read for both zone fields.
     */
    public SensorEntity(final UserEntity user,
                        final String serialNumber,
                        final byte[] uniqueIdentifier,
                        final int personalizationIndex,
                        final byte[] initialPatchInformation,
                        final int enableStreamingTimestamp,
                        final long sensorStartTimestampUTC,
                        final long sensorStartTimestampLocal,
                        final TimeZone sensorStartTimeZone,
                        final long lastScanTimestampUTC,
                        final long lastScanTimestampLocal,
                        final int lastScanSampleNumber,
                        final byte[] measurementState,
                        final int warmupPeriodInMinutes,
                        final int wearDurationInMinutes,
                        final byte[] streamingAuthenticationData,
                        final byte[] bleAddress,
                        final boolean isOperatingInStreamingMode) {
        this.user = user;
        this.serialNumber = serialNumber;
        this.uniqueIdentifier = uniqueIdentifier;
        this.personalizationIndex = personalizationIndex;
        this.initialPatchInformation = initialPatchInformation;
        this.enableStreamingTimestamp = enableStreamingTimestamp;
        this.sensorStartTimestampUTC = sensorStartTimestampUTC;
        this.sensorStartTimestampLocal = sensorStartTimestampLocal;
        this.sensorStartTimeZoneId = sensorStartTimeZone.getID();
        this.lastScanTimestampUTC = lastScanTimestampUTC;
        this.lastScanTimestampLocal = lastScanTimestampLocal;
        // There is no separate last scan zone parameter, so the last scan zone starts as the
        // sensor start zone; setScanTimeInformation replaces it on each scan.
        this.lastScanTimeZoneId = sensorStartTimeZone.getID();
        this.lastScanSampleNumber = lastScanSampleNumber;
        this.measurementState = measurementState;
        this.warmupPeriodInMinutes = warmupPeriodInMinutes;
        this.wearDurationInMinutes = wearDurationInMinutes;
        this.streamingAuthenticationData = streamingAuthenticationData;
        this.bleAddress = bleAddress;
        this.isOperatingInStreamingMode = isOperatingInStreamingMode;
        // Called last, once every field is assigned, so the CRC covers the complete initial state.
        updateCrc();
    }

    public int getId() {
        return id;
    }

    /**
     * Rebuilt from the stored id on each call; an id that TimeZone does not know yields GMT.
     */
    public TimeZone getSensorStartTimeZone() {
        return TimeZone.getTimeZone(sensorStartTimeZoneId);
    }

    /**
     * Records a scan's UTC time, local time, zone and sample number together, so the CRC is
     * retaken once for all four values.
     */
    public void setScanTimeInformation(final long lastScanTimestampUTC,
                                       final long lastScanTimestampLocal,
                                       final TimeZone lastScanTimeZone,
                                       final int lastScanSampleNumber) {
        this.lastScanTimestampUTC = lastScanTimestampUTC;
        this.lastScanTimestampLocal = lastScanTimestampLocal;
        this.lastScanTimeZoneId = lastScanTimeZone.getID();
        this.lastScanSampleNumber = lastScanSampleNumber;
        updateCrc();
    }

    public UserEntity getUser() {
        return user;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public byte[] getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public int getPersonalizationIndex() {
        return personalizationIndex;
    }

    public byte[] getInitialPatchInformation() {
        return initialPatchInformation;
    }

    public int getEnableStreamingTimestamp() {
        return enableStreamingTimestamp;
    }

    public long getSensorStartTimestampUTC() {
        return sensorStartTimestampUTC;
    }

    public long getSensorStartTimestampLocal() {
        return sensorStartTimestampLocal;
    }

    public long getLastScanTimestampUTC() {
        return lastScanTimestampUTC;
    }

    public int getLastScanSampleNumber() {
        return lastScanSampleNumber;
    }

    public byte[] getMeasurementState() {
        return measurementState;
    }

    public byte[] getCompositeState() {
        return compositeState;
    }

    public byte[] getAttenuationState() {
        return attenuationState;
    }

    public int getWarmupPeriodInMinutes() {
        return warmupPeriodInMinutes;
    }

    public int getWearDurationInMinutes() {
        return wearDurationInMinutes;
    }

    public boolean getEndedEarly() {
        return endedEarly;
    }

    public boolean getLsaDetected() {
        return lsaDetected;
    }

    public byte[] getStreamingAuthenticationData() {
        return streamingAuthenticationData;
    }

    public byte[] getBleAddress() {
        return bleAddress;
    }

    public int getStreamingUnlockCount() {
        return streamingUnlockCount;
    }

    public boolean getIsOperatingInStreamingMode() {
        return isOperatingInStreamingMode;
    }

    public long getUnrecordedRealTimeTimeChange() {
        return unrecordedRealTimeTimeChange;
    }

    public long getUnrecordedHistoricTimeChange() {
        return unrecordedHistoricTimeChange;
    }

    /**
     * This setter and each one below assign the field first and call updateCrc second; in the
     * other order the CRC would be taken over the old value.
     */
    public void setInitialPatchInformation(final byte[] initialPatchInformation) {
        this.initialPatchInformation = initialPatchInformation;
        updateCrc();
    }

    public void setEnableStreamingTimestamp(final int enableStreamingTimestamp) {
        this.enableStreamingTimestamp = enableStreamingTimestamp;
        updateCrc();
    }

    public void setMeasurementState(final byte[] measurementState) {
        this.measurementState = measurementState;
        updateCrc();
    }

    public void setCompositeState(final byte[] compositeState) {
        this.compositeState = compositeState;
        updateCrc();
    }

    public void setAttenuationState(final byte[] attenuationState) {
        this.attenuationState = attenuationState;
        updateCrc();
    }

    public void setEndedEarly(final boolean endedEarly) {
        this.endedEarly = endedEarly;
        updateCrc();
    }

    public void setLsaDetected(final boolean lsaDetected) {
        this.lsaDetected = lsaDetected;
        updateCrc();
    }

    public void setStreamingAuthenticationData(final byte[] streamingAuthenticationData) {
        this.streamingAuthenticationData = streamingAuthenticationData;
        updateCrc();
    }

    public void setBleAddress(final byte[] bleAddress) {
        this.bleAddress = bleAddress;
        updateCrc();
    }

    public void setStreamingUnlockCount(final int streamingUnlockCount) {
        this.streamingUnlockCount = streamingUnlockCount;
        updateCrc();
    }

    public void setUnrecordedRealTimeTimeChange(final long unrecordedRealTimeTimeChange) {
        this.unrecordedRealTimeTimeChange = unrecordedRealTimeTimeChange;
        updateCrc();
    }

    public void setUnrecordedHistoricTimeChange(final long unrecordedHistoricTimeChange) {
        this.unrecordedHistoricTimeChange = unrecordedHistoricTimeChange;
        updateCrc();
    }

    @Override
    protected Object[] getCrcFields() {
        // The user stands in as its id, so the CRC does not depend on the user's other fields. The
        // state arrays are passed as they are, so changing the bytes of a held array in place,
        // without a setter, does not retake the CRC.
        return new Object[] {user == null ? 0 : user.getId(), serialNumber, uniqueIdentifier, personalizationIndex, initialPatchInformation, enableStreamingTimestamp, sensorStartTimestampUTC, sensorStartTimestampLocal, sensorStartTimeZoneId, lastScanTimestampUTC, lastScanTimestampLocal, lastScanTimeZoneId, lastScanSampleNumber, measurementState, compositeState, attenuationState, warmupPeriodInMinutes, wearDurationInMinutes, endedEarly, lsaDetected, streamingAuthenticationData, bleAddress, streamingUnlockCount, isOperatingInStreamingMode, unrecordedRealTimeTimeChange, unrecordedHistoricTimeChange};
    }

    @Override
    public boolean equals(final Object other) {
        // Two unsaved sensors both have id 0 and therefore compare equal, so compare entities only
        // after they are stored.
        return (other instanceof SensorEntity) && ((SensorEntity) other).id == id;
    }

    @Override
    public int hashCode() {
        // Matches equals. Since the id changes from 0 on insert, a sensor put in a hashed
        // collection before it was stored was hashed under 0.
        return id;
    }
}
