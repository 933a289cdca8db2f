/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

import java.util.ArrayList;
import java.util.List;

public class DataProcessingException extends Exception {

    private final DataProcessingResult result;
    private final byte personalizationIndex;
    private final byte[] newMeasurementState;
    private final List<PatchEvent> patchEvents = new ArrayList<PatchEvent>();

    public DataProcessingException(final DataProcessingResult result,
                                   final byte personalizationIndex,
                                   final byte[] newMeasurementState) {
        super(result.name());
        this.result = result;
        this.personalizationIndex = personalizationIndex;
        this.newMeasurementState = newMeasurementState;
    }

    public DataProcessingResult getResult() {
        return result;
    }

    public byte getPersonalizationIndex() {
        return personalizationIndex;
    }

    public byte[] getNewMeasurementState() {
        return newMeasurementState;
    }

    public List<PatchEvent> getPatchEvents() {
        return patchEvents;
    }
}
