/*
 * Immutable holder of one minute count. Example: with 60 and warm-up ending at 11:00, readings up
 * to about 12:00 count as not actionable.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * How long (minutes) after the end of warm-up readings are still reported as not actionable.
 */
public class NonActionableConfiguration {

    private final int minutesAfterWarmup;

    public NonActionableConfiguration(final int minutesAfterWarmup) {
        this.minutesAfterWarmup = minutesAfterWarmup;
    }

    public int getMinutesAfterWarmup() {
        return minutesAfterWarmup;
    }
}
