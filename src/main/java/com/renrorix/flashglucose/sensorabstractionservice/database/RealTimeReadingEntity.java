/*
 * Maps one scan reading to the realtime_readings table. The constructor fixes the value, rate of
 * change, trend, alarm and actionable flag; timeChangeBefore starts at 0 and changes only through
 * its setter, which recomputes the checksum.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

/**
 * The reading of one NFC scan.
 */
@DatabaseTable(tableName = "realtime_readings")
public class RealTimeReadingEntity extends TimestampedSensorRecord {

    @DatabaseField(columnName = "readingId", generatedId = true)
    private int id;

    @DatabaseField
    private double glucoseValue;

    @DatabaseField
    private double rateOfChange;

    @DatabaseField
    private TrendArrow trendArrow;

    @DatabaseField
    private Alarm alarm;

    @DatabaseField
    private boolean isActionable;

    /**
     * Not a constructor argument, so it is 0 until setTimeChangeBefore runs.
     */
    @DatabaseField
    private long timeChangeBefore;

    /**
     * Used by ORMLite when reading rows back; fields, the crc among them, come straight from the
     * columns.
     */
    RealTimeReadingEntity() {
    }

    public RealTimeReadingEntity(
            final SensorEntity sensor,
            final long timestampUTC,
            final long timestampLocal,
            final TimeZone timeZone,
            final double glucoseValue,
            final double rateOfChange,
            final TrendArrow trendArrow,
            final Alarm alarm,
            final boolean isActionable) {
        super(sensor, timestampUTC, timestampLocal, timeZone);
        this.glucoseValue = glucoseValue;
        this.rateOfChange = rateOfChange;
        this.trendArrow = trendArrow;
        this.alarm = alarm;
        this.isActionable = isActionable;
        // Must stay after all the assignments, or the checksum would cover default values.
        updateCrc();
    }

    public int getReadingId() {
        return id;
    }

    public double getGlucoseValue() {
        return glucoseValue;
    }

    public double getRateOfChange() {
        return rateOfChange;
    }

    public TrendArrow getTrendArrow() {
        return trendArrow;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public boolean getIsActionable() {
        return isActionable;
    }

    public long getTimeChangeBefore() {
        return timeChangeBefore;
    }

    public void setTimeChangeBefore(final long timeChangeBefore) {
        this.timeChangeBefore = timeChangeBefore;
        // timeChangeBefore is checksummed, so the CRC must be recomputed here; otherwise verifyCrc
        // fails once this row is saved and read back.
        updateCrc();
    }

    @Override
    protected Object[] getRecordCrcFields() {
        // Values in the fixed order the checksum uses; trendArrow enters as its constant's text,
        // e.g. "STABLE", and adding, dropping or reordering entries makes existing rows fail
        // verification.
        return new Object[] {glucoseValue, rateOfChange, trendArrow, alarm, isActionable, timeChangeBefore};
    }
}
