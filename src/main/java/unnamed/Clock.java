package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;

import java.util.Date;

/**
 * The system clock and time zone, as the app and the sensor service read the time.
 */
public final class Clock implements TimeOsFunctions {
    /** The system clock's time now. */
    public static Date now() {
        return new Clock().getCurrentTime();
    }
}
