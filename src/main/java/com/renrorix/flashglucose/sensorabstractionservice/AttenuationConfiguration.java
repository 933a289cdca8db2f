/*
 * Immutable holder of one wait time in whole minutes, fixed at construction; the unit differs from
 * SensorEarlyAttenuationException, which carries milliseconds.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * How many minutes the user is asked to wait when the sensor signal is attenuated early.
 */
public class AttenuationConfiguration {

    private final int waitMinutes;

    public AttenuationConfiguration(final int waitMinutes) {
        this.waitMinutes = waitMinutes;
    }

    public int getWaitMinutes() {
        return waitMinutes;
    }
}
