/*
 * Base for stored sensor records that share a sensor, a UTC instant, a local time and a zone. It
 * fixes the CRC layout for all of them. getCrcFields is final: it puts the four common values
 * first and appends whatever the subclass returns from getRecordCrcFields, so a subclass cannot
 * reorder or drop the common part.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;

import java.util.TimeZone;

/**
 * Common part of the records taken from a sensor at one time: the sensor, the UTC instant, the
 * local clock time and the time zone it was taken in.
 */
public abstract class TimestampedSensorRecord extends IntegrityCheckedEntity {

    @DatabaseField(columnName = "sensorId", foreign = true, canBeNull = false)
    private SensorEntity sensor;

    @DatabaseField(columnName = "timestampUTC")
    private long timestampUTC;

    @DatabaseField(columnName = "timestampLocal")
    private long timestampLocal;

    @DatabaseField
    private String timeZoneId;

    TimestampedSensorRecord() {
    }

    /**
     * Does not call updateCrc. A subclass's own fields are assigned only after this constructor
     * returns, so the subclass takes the CRC once its fields are set.
     */
    TimestampedSensorRecord(final SensorEntity sensor,
                            final long timestampUTC,
                            final long timestampLocal,
                            final TimeZone timeZone) {
        this.sensor = sensor;
        this.timestampUTC = timestampUTC;
        this.timestampLocal = timestampLocal;
        this.timeZoneId = timeZone.getID();
    }

    public SensorEntity getSensor() {
        return sensor;
    }

    public long getTimestampUTC() {
        return timestampUTC;
    }

    public long getTimestampLocal() {
        return timestampLocal;
    }

    public TimeZone getTimeZone() {
        return TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * The record's own values after the common ones, for the CRC.
     */
    protected abstract Object[] getRecordCrcFields();

    @Override
    protected final Object[] getCrcFields() {
        final Object[] own = getRecordCrcFields();
        // For a subclass that returns two values, the array has six entries: sensor id, UTC time,
        // local time and zone id, then the subclass's two values at indices 4 and 5.
        final Object[] all = new Object[own.length + 4];
        // The sensor stands in as its id, or 0 when it is missing, the same rule SensorEntity uses
        // for its user.
        all[0] = sensor == null ? 0 : sensor.getId();
        all[1] = timestampUTC;
        all[2] = timestampLocal;
        all[3] = timeZoneId;
        System.arraycopy(own, 0, all, 4, own.length);
        return all;
    }
}
