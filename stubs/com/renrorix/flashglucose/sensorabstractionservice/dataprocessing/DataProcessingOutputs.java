/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

import java.util.List;

public class DataProcessingOutputs {

    private final AlgorithmResults algorithmResults;
    private final byte[] newMeasurementState;
    private final List<PatchEvent> patchEvents;
    private final boolean sensorHasBeenRemoved;
    private final int extendedErrorCode;
    private final int dqValue;

    public DataProcessingOutputs(final AlgorithmResults algorithmResults,
                                 final byte[] newMeasurementState,
                                 final List<PatchEvent> patchEvents,
                                 final boolean sensorHasBeenRemoved,
                                 final int extendedErrorCode,
                                 final int dqValue) {
        this.algorithmResults = algorithmResults;
        this.newMeasurementState = newMeasurementState;
        this.patchEvents = patchEvents;
        this.sensorHasBeenRemoved = sensorHasBeenRemoved;
        this.extendedErrorCode = extendedErrorCode;
        this.dqValue = dqValue;
    }

    public AlgorithmResults getAlgorithmResults() {
        return algorithmResults;
    }

    public byte[] getNewMeasurementState() {
        return newMeasurementState;
    }

    public List<PatchEvent> getPatchEvents() {
        return patchEvents;
    }

    public boolean getSensorHasBeenRemoved() {
        return sensorHasBeenRemoved;
    }

    public int getExtendedErrorCode() {
        return extendedErrorCode;
    }

    public int getDqValue() {
        return dqValue;
    }
}
