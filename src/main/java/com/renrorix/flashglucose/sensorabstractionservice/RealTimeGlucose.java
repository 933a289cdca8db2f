/*
 * NFC-scan subtype of TrendedGlucose that adds just a Parcelable creator; state and getters all
 * live in the superclass.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

/**
 * The reading taken by an NFC scan, with its trend and alarm state.
 */
public class RealTimeGlucose<T> extends TrendedGlucose<T> {

    /**
     * createFromParcel reads back a Serializable and casts it, so the writer must have stored a
     * RealTimeGlucose that way; a different object raises ClassCastException.
     */
    public static final Parcelable.Creator<RealTimeGlucose> CREATOR = new Parcelable.Creator<RealTimeGlucose>() {
        @Override
        public RealTimeGlucose createFromParcel(final Parcel in) {
            return (RealTimeGlucose) in.readSerializable();
        }

        @Override
        public RealTimeGlucose[] newArray(final int size) {
            // Returns a null-filled array of the requested length.
            return new RealTimeGlucose[size];
        }
    };

    /**
     * Forwards its twelve arguments to TrendedGlucose in order, with no checks of its own.
     */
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
        super(recordNumber, sensor, timestampUTC, timestampLocal, timeZone, glucoseValue, rateOfChange, trendArrow,
                alarm, isActionable, millisecondsTimeChangeSincePrevious, isFromSelectedSensor);
    }
}
