/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public class PatchEvent {

    private final int id;
    private final int errorCode;

    public PatchEvent(final int id, final int errorCode) {
        this.id = id;
        this.errorCode = errorCode;
    }

    public int getId() {
        return id;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
