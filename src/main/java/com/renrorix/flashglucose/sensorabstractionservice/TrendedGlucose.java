/*
 * Holds one immutable glucose reading with its trend, rate of change, alarm and actionable flag,
 * typed over the timestamp type T that its Sensor also uses. The constructor fixes every value,
 * the getters only read them back, and isNonActionable is just the negation of the stored flag.
 * Parceling writes the whole object as one Serializable, so every field, the sensor included, must
 * itself be serializable. Identity ignores the glucose value and the timestamps: equals and
 * hashCode look only at the runtime class, the record number and the sensor.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * A reading with its trend and alarm state: what the scan reading (RealTimeGlucose) and the streamed reading
 * (CurrentGlucose) share. Two readings are equal when they are of the same kind, sensor and record number.
 */
abstract class TrendedGlucose<T> implements SensorGlucose<T>, Parcelable, Serializable {
    private final int recordNumber;
    private final Sensor<T> sensor;
    private final T timestampUTC;
    private final T timestampLocal;
    private final TimeZone timeZone;
    private final double glucoseValue;
    private final double rateOfChange;
    private final TrendArrow trendArrow;
    private final Alarm alarm;
    private final boolean isActionable;
    private final long millisecondsTimeChangeSincePrevious;
    private final boolean isFromSelectedSensor;

    /**
     * Stores every argument as given, without checks; the time change since the previous reading
     * and the selected-sensor flag are worked out by the caller, not derived here.
     */
    TrendedGlucose(final int recordNumber,
                 final Sensor<T> sensor,
                 final T timestampUTC,
                 final T timestampLocal,
                 final TimeZone timeZone,
                 final double glucoseValue,
                 final double rateOfChange,
                 final TrendArrow trendArrow,
                 final Alarm alarm,
                 final boolean isActionable,
                 final long millisecondsTimeChangeSincePrevious,
                 final boolean isFromSelectedSensor) {
        this.recordNumber = recordNumber;
        this.sensor = sensor;
        this.timestampUTC = timestampUTC;
        this.timestampLocal = timestampLocal;
        this.timeZone = timeZone;
        this.glucoseValue = glucoseValue;
        this.rateOfChange = rateOfChange;
        this.trendArrow = trendArrow;
        this.alarm = alarm;
        this.isActionable = isActionable;
        this.millisecondsTimeChangeSincePrevious = millisecondsTimeChangeSincePrevious;
        this.isFromSelectedSensor = isFromSelectedSensor;
    }

    @Override
    public int getRecordNumber() {
        return recordNumber;
    }

    @Override
    public Sensor<T> getSensor() {
        return sensor;
    }

    @Override
    public T getTimestampUTC() {
        return timestampUTC;
    }

    @Override
    public T getTimestampLocal() {
        return timestampLocal;
    }

    @Override
    public TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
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

    public boolean isActionable() {
        return isActionable;
    }

    @Override
    public boolean isNonActionable() {
        return !isActionable;
    }

    @Override
    public long getMillisecondsTimeChangeSincePrevious() {
        return millisecondsTimeChangeSincePrevious;
    }

    @Override
    public boolean isFromSelectedSensor() {
        return isFromSelectedSensor;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Writes the object through Java serialization instead of field by field, so a reader must
        // call readSerializable and cast to the concrete reading class.
        out.writeSerializable(this);
    }

    @Override
    public boolean equals(final Object other) {
        // Comparing getClass() instead of using instanceof keeps equals symmetric between the two
        // subclasses; the null check comes first so that a null argument returns false instead of
        // throwing.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        final TrendedGlucose<?> glucose = (TrendedGlucose<?>) other;
        return recordNumber == glucose.recordNumber && sensor.equals(glucose.sensor);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal readings hash alike: record 3
        // with a sensor hashing to 7 gives 31 * 3 + 7 = 100. The class is left out, so both
        // reading kinds of one record share a hash, which equals then separates.
        return 31 * recordNumber + sensor.hashCode();
    }

    @Override
    public String toString() {
        // Shows only the class name, record number, value, trend, alarm and UTC timestamp, not the
        // sensor or the local time.
        return getClass().getSimpleName() + "(" + recordNumber + ", " + glucoseValue + ", " + trendArrow + ", " + alarm + ", " + timestampUTC + ")";
    }
}
