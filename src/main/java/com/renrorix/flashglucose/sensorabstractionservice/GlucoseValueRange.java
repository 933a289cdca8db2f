/*
 * Immutable pair of whole-number bounds, fixed at construction and returned unchanged; whether
 * each end counts as inside is decided by the code that reads them.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * The lowest and highest glucose values (mg/dL) the app shows as numbers.
 */
public class GlucoseValueRange {

    private final int minimum;
    private final int maximum;

    public GlucoseValueRange(final int minimum, final int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }
}
