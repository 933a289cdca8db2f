/*
 * Common read-only view of one reading, with T as the caller's time type; HistoricGlucose
 * implements it and always answers false to isNonActionable.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.util.TimeZone;

/**
 * One glucose value read from a sensor, whatever way it arrived.
 */
public interface SensorGlucose<T> {

    int getRecordNumber();

    Sensor<T> getSensor();

    T getTimestampUTC();

    T getTimestampLocal();

    TimeZone getTimeZone();

    double getGlucoseValue();

    long getMillisecondsTimeChangeSincePrevious();

    boolean isFromSelectedSensor();

    boolean isNonActionable();
}
