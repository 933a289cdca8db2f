/*
 * Checked exception holding the raw-typed Sensor and no message; the sensor's getWarmupEndTime
 * gives the moment warm-up finishes.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * The scanned sensor is still warming up; it carries the sensor so that the end of warm-up can be
 * shown.
 */
public class SensorInWarmupException extends Exception {

    private final Sensor sensor;

    public SensorInWarmupException(final Sensor sensor) {
        super();
        this.sensor = sensor;
    }

    public Sensor getSensor() {
        return sensor;
    }
}
