/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public enum DataProcessingResult {
    RESTART_SENSOR_STORAGE_STATE(0, 0),
    RESCAN_SENSOR_BAD_CRC(0, 0),
    TERMINATE_SENSOR_NORMAL_TERMINATED_STATE(0, 0),
    TERMINATE_SENSOR_ERROR_TERMINATED_STATE(75, 0),
    TERMINATE_SENSOR_CORRUPT_PAYLOAD(76, 0),
    FATAL_ERROR_BAD_ARGUMENTS(0, 0),
    FATAL_VITAMINC_CHECK_FAILED(0, 0);

    private final int extendedErrorCode;
    private final int dqValue;

    DataProcessingResult(final int extendedErrorCode, final int dqValue) {
        this.extendedErrorCode = extendedErrorCode;
        this.dqValue = dqValue;
    }

    public int getExtendedErrorCode() {
        return extendedErrorCode;
    }

    public int getDqValue() {
        return dqValue;
    }
}
