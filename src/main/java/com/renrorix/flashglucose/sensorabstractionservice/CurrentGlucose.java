/*
 * Streaming-reading subtype of TrendedGlucose that adds only a Parcelable creator; every field and
 * getter comes from the superclass.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

/**
 * The reading received from a streaming packet, with its trend and alarm state.
 */
public class CurrentGlucose<T> extends TrendedGlucose<T> {

    /**
     * Unparcelling reads one Serializable object and casts it, so the parcel must hold a
     * CurrentGlucose written as a Serializable; any other object there makes createFromParcel
     * throw ClassCastException.
     */
    public static final Parcelable.Creator<CurrentGlucose> CREATOR = new Parcelable.Creator<CurrentGlucose>() {
        @Override
        public CurrentGlucose createFromParcel(final Parcel in) {
            return (CurrentGlucose) in.readSerializable();
        }

        @Override
        public CurrentGlucose[] newArray(final int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new CurrentGlucose[size];
        }
    };

    /**
     * Passes all twelve values to TrendedGlucose unchanged, in the same order.
     */
    public CurrentGlucose(final int recordNumber,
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
        super(recordNumber, sensor, timestampUTC, timestampLocal, timeZone, glucoseValue, rateOfChange, trendArrow,
                alarm, isActionable, millisecondsTimeChangeSincePrevious, isFromSelectedSensor);
    }
}
