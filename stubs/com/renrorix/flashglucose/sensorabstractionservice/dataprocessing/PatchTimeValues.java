/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public class PatchTimeValues {

    private final int warmupPeriodInMinutes;
    private final int wearDurationInMinutes;

    public PatchTimeValues(final int warmupPeriodInMinutes, final int wearDurationInMinutes) {
        this.warmupPeriodInMinutes = warmupPeriodInMinutes;
        this.wearDurationInMinutes = wearDurationInMinutes;
    }

    public int getWarmupPeriodInMinutes() {
        return warmupPeriodInMinutes;
    }

    public int getWearDurationInMinutes() {
        return wearDurationInMinutes;
    }
}
