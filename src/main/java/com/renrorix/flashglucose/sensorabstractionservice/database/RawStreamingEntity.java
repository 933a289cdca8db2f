/*
 * Maps one streaming packet's raw bytes to the raw_streaming table. The sensor and timestamp
 * columns come from TimestampedSensorRecord; this class adds a generated id and the payload,
 * stored as a blob.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * The raw bytes of one streaming packet.
 */
@DatabaseTable(tableName = "raw_streaming")
public class RawStreamingEntity extends TimestampedSensorRecord {

    @DatabaseField(columnName = "streamingId", generatedId = true)
    private int id;

    /**
     * BYTE_ARRAY must be named, or ORMLite would not store the array as a blob.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] payload;

    RawStreamingEntity() {
    }

    public RawStreamingEntity(
            final SensorEntity sensor,
            final long timestampUTC,
            final long timestampLocal,
            final TimeZone timeZone,
            final byte[] payload) {
        super(sensor, timestampUTC, timestampLocal, timeZone);
        this.payload = payload;
        // The payload is kept by reference, so it must not be changed after this checksum is
        // taken.
        updateCrc();
    }

    public int getStreamingId() {
        return id;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    protected Object[] getRecordCrcFields() {
        return new Object[] {payload};
    }
}
