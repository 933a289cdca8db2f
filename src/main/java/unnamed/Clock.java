package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;

/**
 * The system clock and time zone, as the app and the sensor service read the time.
 */
public final class Clock implements TimeOsFunctions {
}
