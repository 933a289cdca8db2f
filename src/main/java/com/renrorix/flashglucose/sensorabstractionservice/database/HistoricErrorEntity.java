/*
 * Maps a failed history value to the historic_errors table. The sensor and timestamp columns come
 * from TimestampedSensorRecord; this class adds a generated id, the sample number and the
 * data-quality code, none of which change after construction.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * A history value that failed its quality check.
 */
@DatabaseTable(tableName = "historic_errors")
public class HistoricErrorEntity extends TimestampedSensorRecord {

    @DatabaseField(columnName = "errorId", generatedId = true)
    private int id;

    @DatabaseField(columnName = "sampleNumber")
    private int sampleNumber;

    @DatabaseField
    private int dataQuality;

    /**
     * Used by ORMLite when loading rows; the stored crc is kept as read, so verifyCrc can compare
     * it with the loaded fields.
     */
    HistoricErrorEntity() {
    }

    public HistoricErrorEntity(
            final SensorEntity sensor,
            final int sampleNumber,
            final long timestampUTC,
            final long timestampLocal,
            final TimeZone timeZone,
            final int dataQuality) {
        super(sensor, timestampUTC, timestampLocal, timeZone);
        this.sampleNumber = sampleNumber;
        this.dataQuality = dataQuality;
        // Runs after both fields are set, so the checksum covers their final values; the class has
        // no setters, so the checksum never needs recomputing later.
        updateCrc();
    }

    public int getErrorId() {
        return id;
    }

    public int getSampleNumber() {
        return sampleNumber;
    }

    public int getDataQuality() {
        return dataQuality;
    }

    @Override
    protected Object[] getRecordCrcFields() {
        // Sample number first, then quality: reordering these makes error rows stored earlier fail
        // verification.
        return new Object[] {sampleNumber, dataQuality};
    }
}
