/*
 * Package-private error codes numbered 1 to 14, declared in the same order and under matching
 * names as the DataQuality flags; for example SERR_SENSOR_SIGNAL_LOW is 9 and
 * DataQuality.SENSOR_SIGNAL_LOW is 0x0100.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Extended error codes reported for a reading that failed its data-quality check.
 */
enum ExtendedError {
    SERR_SD14_FIFO_OVERFLOW(1),
    SERR_FILTER_DELTA(2),
    SERR_WORK_VOLTAGE(3),
    SERR_PEAK_DELTA_EXCEEDED(4),
    SERR_AVG_DELTA_EXCEEDED(5),
    SERR_RF(6),
    SERR_REF_R(7),
    SERR_SIGNAL_SATURATED(8),
    SERR_SENSOR_SIGNAL_LOW(9),
    SERR_THERMISTOR_OUT_OF_RANGE(10),
    SERR_RESERVED_TEMP_HIGH(11),
    SERR_RESERVED_TEMP_LOW(12),
    SERR_LEAK_DETECTED(13),
    SERR_INVALID_DATA(14);

    private final int code;

    ExtendedError(final int code) {
        this.code = code;
    }

    int getCode() {
        return code;
    }
}
