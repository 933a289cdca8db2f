/*
 * Maps one history value to the historic_readings table. The sensor and timestamp columns come
 * from TimestampedSensorRecord; this class adds a generated id, the sample number, the glucose
 * value and timeChangeBefore, which alone may change after construction.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * One stored history value of a sensor, by sample number.
 */
@DatabaseTable(tableName = "historic_readings")
public class HistoricReadingEntity extends TimestampedSensorRecord {

    @DatabaseField(columnName = "readingId", generatedId = true)
    private int id;

    @DatabaseField(columnName = "sampleNumber")
    private int sampleNumber;

    @DatabaseField
    private double glucoseValue;

    /**
     * Stays 0 after construction, because the constructor does not set it; setTimeChangeBefore is
     * the only way to change it.
     */
    @DatabaseField
    private long timeChangeBefore;

    /**
     * ORMLite builds loaded rows through this constructor and fills all columns, crc included.
     */
    HistoricReadingEntity() {
    }

    public HistoricReadingEntity(
            final SensorEntity sensor,
            final int sampleNumber,
            final long timestampUTC,
            final long timestampLocal,
            final TimeZone timeZone,
            final double glucoseValue) {
        super(sensor, timestampUTC, timestampLocal, timeZone);
        this.sampleNumber = sampleNumber;
        this.glucoseValue = glucoseValue;
        // Last in the constructor, so sampleNumber and glucoseValue are already set when the
        // checksum is taken.
        updateCrc();
    }

    public int getReadingId() {
        return id;
    }

    public int getSampleNumber() {
        return sampleNumber;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    public long getTimeChangeBefore() {
        return timeChangeBefore;
    }

    public void setTimeChangeBefore(final long timeChangeBefore) {
        this.timeChangeBefore = timeChangeBefore;
        // Keeps the checksum in step with the new timeChangeBefore; dropping this call would make
        // the row fail verifyCrc after it is saved and read back.
        updateCrc();
    }

    @Override
    protected Object[] getRecordCrcFields() {
        // The record's checksum values in a fixed order; a glucose value of 5.4 enters as the text
        // "5.4".
        return new Object[] {sampleNumber, glucoseValue, timeChangeBefore};
    }
}
