/*
 * Checked exception whose message joins both numbers, which the getters return as passed; example:
 * code 9 with dq 0x0100 gives extendedErrorCode=9 dq=256, and DataQuality.fromValue(256) yields
 * SENSOR_SIGNAL_LOW.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Carries the extended error code and the data quality value that led to it.
 */
public class SensorTemporaryProblemException extends Exception {

    private final int extendedErrorCode;
    private final int dq;

    public SensorTemporaryProblemException(final int extendedErrorCode, final int dq) {
        super("extendedErrorCode=" + extendedErrorCode + " dq=" + dq);
        this.extendedErrorCode = extendedErrorCode;
        this.dq = dq;
    }

    public int getExtendedErrorCode() {
        return extendedErrorCode;
    }

    public int getDq() {
        return dq;
    }
}
