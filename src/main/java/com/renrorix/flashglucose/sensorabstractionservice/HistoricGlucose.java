/*
 * Immutable history reading implementing SensorGlucose; it is built whole in one constructor call
 * and answers every getter from its fields, carrying no trend or alarm. Because it is Serializable
 * and holds a Sensor<T> and two T timestamps, serializing it fails if a T value present is not
 * itself serializable.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * A stored history value of the sensor (one per 15 minutes), identified across sensors by its
 * unique id.
 */
public class HistoricGlucose<T> implements SensorGlucose<T>, Serializable {

    private final int recordNumber;
    /**
     * Kept apart from recordNumber; since equals is not overridden, two instances with the same
     * uniqueId still compare unequal.
     */
    private final long uniqueId;
    private final Sensor<T> sensor;
    private final T timestampUTC;
    private final T timestampLocal;
    private final TimeZone timeZone;
    private final double glucoseValue;
    private final long millisecondsTimeChangeSincePrevious;
    private final boolean isFromSelectedSensor;

    public HistoricGlucose(final int recordNumber,
                           final long uniqueId,
                           final Sensor<T> sensor,
                           final T timestampUTC,
                           final T timestampLocal,
                           final TimeZone timeZone,
                           final double glucoseValue,
                           final long millisecondsTimeChangeSincePrevious,
                           final boolean isFromSelectedSensor) {
        this.recordNumber = recordNumber;
        this.uniqueId = uniqueId;
        this.sensor = sensor;
        this.timestampUTC = timestampUTC;
        this.timestampLocal = timestampLocal;
        this.timeZone = timeZone;
        this.glucoseValue = glucoseValue;
        this.millisecondsTimeChangeSincePrevious = millisecondsTimeChangeSincePrevious;
        this.isFromSelectedSensor = isFromSelectedSensor;
    }

    @Override
    public int getRecordNumber() {
        return recordNumber;
    }

    public long getUniqueId() {
        return uniqueId;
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

    @Override
    public long getMillisecondsTimeChangeSincePrevious() {
        return millisecondsTimeChangeSincePrevious;
    }

    @Override
    public boolean isFromSelectedSensor() {
        return isFromSelectedSensor;
    }

    /**
     * Always false: a history value never carries the not-actionable flag that the trended
     * readings take in their constructors.
     */
    @Override
    public boolean isNonActionable() {
        return false;
    }

    @Override
    public String toString() {
        // Prints only record number, glucose value and UTC timestamp, the last through T's own
        // toString.
        return "HistoricGlucose(" + recordNumber + ", " + glucoseValue + ", " + timestampUTC + ")";
    }
}
