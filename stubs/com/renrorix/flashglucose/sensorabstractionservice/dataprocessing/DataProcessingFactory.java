/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public final class DataProcessingFactory {

    private DataProcessingFactory() {
    }

    public static DataProcessing getDataProcessing(final DataProcessingType type) {
        return new SensorMemoryDataProcessing();
    }
}
