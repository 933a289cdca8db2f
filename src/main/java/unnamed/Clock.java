/*
 * Gives the current system time as a new java.util.Date on every call, so callers may keep or
 * change it.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;

import java.util.Date;

/**
 * The system clock and time zone, as the app and the sensor service read the time.
 */
public final class Clock implements TimeOsFunctions {
    /** The current time of the system clock. */
    public static Date now() {
        return new Date();
    }
}
