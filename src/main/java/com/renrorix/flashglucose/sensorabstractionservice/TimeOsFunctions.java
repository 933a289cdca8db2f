/*
 * Supplies the clock and time zone through default methods that an implementer may override; each
 * default reads the system again on every call.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.util.Date;
import java.util.TimeZone;

/** The current time and time zone as the sensor service sees them; by default the system clock. */
public interface TimeOsFunctions {
    default Date getCurrentTime() {
        return new Date();
    }

    default TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }
}
