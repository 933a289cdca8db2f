/*
 * Maps a raw data-quality bit mask to a set of named flags, with an empty set meaning no problem.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The data-quality bits of a glucose value. A value with no bit set is OK.
 */
public enum DataQuality {
    SD14_FIFO_OVERFLOW(0x0001),
    FILTER_DELTA(0x0002),
    WORK_VOLTAGE(0x0004),
    PEAK_DELTA_EXCEEDED(0x0008),
    AVG_DELTA_EXCEEDED(0x0010),
    RF(0x0020),
    REF_R(0x0040),
    SIGNAL_SATURATED(0x0080),
    SENSOR_SIGNAL_LOW(0x0100),
    THERMISTOR_OUT_OF_RANGE(0x0800),
    TEMP_HIGH(0x2000),
    TEMP_LOW(0x4000),
    LEAK_DETECTED(0x8000),
    INVALID_DATA(0x10000);

    /**
     * Unmodifiable empty set, equal in contents to fromValue(0).
     */
    public static final Set<DataQuality> OK = Collections.unmodifiableSet(EnumSet.noneOf(DataQuality.class));

    private final int value;

    DataQuality(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Bits that name no quality problem are reported as INVALID_DATA.
     */
    public static Set<DataQuality> fromValue(final int value) {
        // Collects each named bit found in value while OR-ing all named bits into known. Example:
        // 0x0101 gives {SD14_FIFO_OVERFLOW, SENSOR_SIGNAL_LOW}, while 0x0200 matches no flag and
        // gives {INVALID_DATA}. The result is a fresh mutable EnumSet, unlike OK.
        final Set<DataQuality> result = EnumSet.noneOf(DataQuality.class);
        int known = 0;
        for (final DataQuality quality : values()) {
            if ((value & quality.value) != 0) {
                result.add(quality);
            }
            known |= quality.value;
        }
        if ((value & ~known) != 0) {
            result.add(INVALID_DATA);
        }
        return result;
    }
}
