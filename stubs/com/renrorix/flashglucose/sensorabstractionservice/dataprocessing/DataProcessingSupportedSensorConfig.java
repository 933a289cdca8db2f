/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

/**
 * Bit masks of the supported generations (minor versions) for product families 0, 3 and 7.
 */
public class DataProcessingSupportedSensorConfig {

    private final int typeZeroGenerations;
    private final int typeThreeGenerations;
    private final int typeSevenGenerations;

    public DataProcessingSupportedSensorConfig(final int typeZeroGenerations,
                                               final int typeThreeGenerations,
                                               final int typeSevenGenerations) {
        this.typeZeroGenerations = typeZeroGenerations;
        this.typeThreeGenerations = typeThreeGenerations;
        this.typeSevenGenerations = typeSevenGenerations;
    }

    boolean supports(final int productFamily, final int generation) {
        final int mask = productFamily == 0 ? typeZeroGenerations
                       : productFamily == 3 ? typeThreeGenerations
                       : productFamily == 7 ? typeSevenGenerations
                       : 0;
        return (mask & (1 << generation)) != 0;
    }
}
