/*
 * Maps the raw bytes of one scan to the raw_scans table. The sensor and timestamp columns come
 * from TimestampedSensorRecord; this class adds a generated id, the patch information and the
 * payload, both stored as blobs.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * The raw bytes of one NFC scan.
 */
@DatabaseTable(tableName = "raw_scans")
public class RawScanEntity extends TimestampedSensorRecord {

    @DatabaseField(columnName = "scanId", generatedId = true)
    private int id;

    /**
     * ORMLite stores byte[] as a blob only when BYTE_ARRAY is named explicitly.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] patchInformation;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] payload;

    RawScanEntity() {
    }

    public RawScanEntity(
            final SensorEntity sensor,
            final long timestampUTC,
            final long timestampLocal,
            final TimeZone timeZone,
            final byte[] patchInformation,
            final byte[] payload) {
        super(sensor, timestampUTC, timestampLocal, timeZone);
        this.patchInformation = patchInformation;
        this.payload = payload;
        // The arrays are kept by reference, not copied, so changing one after construction leaves
        // the stored checksum stale.
        updateCrc();
    }

    public int getScanId() {
        return id;
    }

    public byte[] getPatchInformation() {
        return patchInformation;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    protected Object[] getRecordCrcFields() {
        // Both arrays enter the checksum as raw bytes, patch information first.
        return new Object[] {patchInformation, payload};
    }
}
