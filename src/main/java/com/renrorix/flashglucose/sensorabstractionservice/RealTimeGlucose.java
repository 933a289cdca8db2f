package com.renrorix.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * The reading taken by an NFC scan, with its trend and alarm state.
 */
public class RealTimeGlucose<T> implements SensorGlucose<T>, Parcelable, Serializable {

    public static final Parcelable.Creator<RealTimeGlucose> CREATOR = new Parcelable.Creator<RealTimeGlucose>() {
        @Override
        public RealTimeGlucose createFromParcel(final Parcel in) {
            return (RealTimeGlucose) in.readSerializable();
        }

        @Override
        public RealTimeGlucose[] newArray(final int size) {
            return new RealTimeGlucose[size];
        }
    };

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

    public RealTimeGlucose(final int recordNumber,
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
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeSerializable(this);
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof RealTimeGlucose)) {
            return false;
        }
        final RealTimeGlucose<?> glucose = (RealTimeGlucose<?>) other;
        return recordNumber == glucose.recordNumber && sensor.equals(glucose.sensor);
    }

    @Override
    public int hashCode() {
        return 31 * recordNumber + sensor.hashCode();
    }

    @Override
    public String toString() {
        return "RealTimeGlucose(" + recordNumber + ", " + glucoseValue + ", " + trendArrow + ", " + alarm + ", " + timestampUTC + ")";
    }
}
