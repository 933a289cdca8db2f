/*
 * Checked exception carrying a wait in milliseconds and no message; example: a 10-minute wait is
 * 600,000 here.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * The sensor signal is attenuated early; the user should wait before scanning again.
 */
public class SensorEarlyAttenuationException extends Exception {

    private final long timeToWaitInMilliseconds;

    public SensorEarlyAttenuationException(final long timeToWaitInMilliseconds) {
        super();
        this.timeToWaitInMilliseconds = timeToWaitInMilliseconds;
    }

    public long getTimeToWaitInMilliseconds() {
        return timeToWaitInMilliseconds;
    }
}
