/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

import java.util.List;

public class DataProcessingScanOutputs extends DataProcessingOutputs {

    private final byte[] newCompositeState;
    private final byte[] newAttenuationState;
    private final int estimatedSensorStartTimestamp;
    private final int estimatedSensorEndTimestamp;
    private final byte personalizationIndex;

    public DataProcessingScanOutputs(final AlgorithmResults algorithmResults,
                                     final byte[] newMeasurementState,
                                     final byte[] newCompositeState,
                                     final byte[] newAttenuationState,
                                     final List<PatchEvent> patchEvents,
                                     final boolean sensorHasBeenRemoved,
                                     final int extendedErrorCode,
                                     final int dqValue,
                                     final int estimatedSensorStartTimestamp,
                                     final int estimatedSensorEndTimestamp,
                                     final byte personalizationIndex) {
        super(algorithmResults, newMeasurementState, patchEvents, sensorHasBeenRemoved, extendedErrorCode, dqValue);
        this.newCompositeState = newCompositeState;
        this.newAttenuationState = newAttenuationState;
        this.estimatedSensorStartTimestamp = estimatedSensorStartTimestamp;
        this.estimatedSensorEndTimestamp = estimatedSensorEndTimestamp;
        this.personalizationIndex = personalizationIndex;
    }

    public byte[] getNewCompositeState() {
        return newCompositeState;
    }

    public byte[] getNewAttenuationState() {
        return newAttenuationState;
    }

    public int getEstimatedSensorStartTimestamp() {
        return estimatedSensorStartTimestamp;
    }

    public int getEstimatedSensorEndTimestamp() {
        return estimatedSensorEndTimestamp;
    }

    public byte getPersonalizationIndex() {
        return personalizationIndex;
    }
}
