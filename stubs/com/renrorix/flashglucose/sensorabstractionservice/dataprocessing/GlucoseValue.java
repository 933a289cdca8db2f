/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public class GlucoseValue {

    private final int id;
    private final double value;
    private final int dataQuality;

    public GlucoseValue(final int id, final double value, final int dataQuality) {
        this.id = id;
        this.value = value;
        this.dataQuality = dataQuality;
    }

    public int getId() {
        return id;
    }

    public double getValue() {
        return value;
    }

    public int getDataQuality() {
        return dataQuality;
    }
}
