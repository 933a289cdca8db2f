/*
 * Maps a failed scan reading to the realtime_errors table. The sensor and timestamp columns come
 * from TimestampedSensorRecord; this class adds a generated id and the data-quality code.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * An NFC scan whose reading failed its quality check.
 */
@DatabaseTable(tableName = "realtime_errors")
public class RealTimeErrorEntity extends TimestampedSensorRecord {

    @DatabaseField(columnName = "errorId", generatedId = true)
    private int id;

    @DatabaseField
    private int dataQuality;

    /**
     * Needed by ORMLite to build loaded rows; the stored crc stays as read.
     */
    RealTimeErrorEntity() {
    }

    public RealTimeErrorEntity(
            final SensorEntity sensor,
            final long timestampUTC,
            final long timestampLocal,
            final TimeZone timeZone,
            final int dataQuality) {
        super(sensor, timestampUTC, timestampLocal, timeZone);
        this.dataQuality = dataQuality;
        // Comes after dataQuality is set, so the checksum covers its final value.
        updateCrc();
    }

    public int getErrorId() {
        // Stays 0 until the row is inserted and ORMLite assigns the id.
        return id;
    }

    public int getDataQuality() {
        return dataQuality;
    }

    @Override
    protected Object[] getRecordCrcFields() {
        return new Object[] {dataQuality};
    }
}
