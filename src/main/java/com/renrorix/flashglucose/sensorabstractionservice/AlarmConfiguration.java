/*
 * Immutable alarm thresholds: low and high glucose limits as doubles plus a whole-minute
 * projection horizon, all fixed in the constructor and returned unchanged by the getters. Example:
 * new AlarmConfiguration(70.0, 180.0, 15) sets limits of 70 and 180 with a 15-minute look-ahead.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Glucose levels (mg/dL) at which data processing reports a low or high alarm, and how far ahead
 * (minutes) a projected low or high is looked for.
 */
public class AlarmConfiguration {

    private final double lowGlucose;
    private final double highGlucose;
    private final int projectionMinutes;

    public AlarmConfiguration(final double lowGlucose, final double highGlucose, final int projectionMinutes) {
        this.lowGlucose = lowGlucose;
        this.highGlucose = highGlucose;
        this.projectionMinutes = projectionMinutes;
    }

    public double getLowGlucose() {
        return lowGlucose;
    }

    public double getHighGlucose() {
        return highGlucose;
    }

    public int getProjectionMinutes() {
        return projectionMinutes;
    }
}
