/*
 * One span during which a sensor was selected, kept with a CRC. The constructor sets the sensor,
 * start and end and takes the CRC, and setEndTimestampUTC is the only change afterwards.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A span of time during which a sensor was the selected one. The open range of the selected
 * sensor ends at Long.MAX_VALUE.
 */
@DatabaseTable(tableName = "selection_ranges")
public class SensorSelectionRangeEntity extends IntegrityCheckedEntity {

    @DatabaseField(columnName = "rangeId", generatedId = true)
    private int id;

    /**
     * Required, so a range cannot be stored without its sensor; the CRC uses only the sensor's id.
     */
    @DatabaseField(columnName = "sensorId", foreign = true, canBeNull = false)
    private SensorEntity sensor;

    @DatabaseField(columnName = "startTimestampUTC")
    private long startTimestampUTC;

    @DatabaseField(columnName = "endTimestampUTC")
    private long endTimestampUTC;

    SensorSelectionRangeEntity() {
    }

    public SensorSelectionRangeEntity(final SensorEntity sensor, final long startTimestampUTC, final long endTimestampUTC) {
        this.sensor = sensor;
        this.startTimestampUTC = startTimestampUTC;
        this.endTimestampUTC = endTimestampUTC;
        updateCrc();
    }

    public SensorEntity getSensor() {
        return sensor;
    }

    public long getStartTimestampUTC() {
        return startTimestampUTC;
    }

    public long getEndTimestampUTC() {
        return endTimestampUTC;
    }

    /**
     * Closing an open range replaces Long.MAX_VALUE with the real end, then retakes the CRC over
     * the new value.
     */
    public void setEndTimestampUTC(final long endTimestampUTC) {
        this.endTimestampUTC = endTimestampUTC;
        updateCrc();
    }

    @Override
    protected Object[] getCrcFields() {
        return new Object[] {sensor == null ? 0 : sensor.getId(), startTimestampUTC, endTimestampUTC};
    }
}
