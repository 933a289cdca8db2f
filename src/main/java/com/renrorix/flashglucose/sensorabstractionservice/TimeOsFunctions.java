package com.renrorix.flashglucose.sensorabstractionservice;

import java.util.Date;
import java.util.TimeZone;

/**
 * The phone's clock and time zone, as the sensor service reads them.
 */
public interface TimeOsFunctions {

    Date getCurrentTime();

    TimeZone getCurrentTimeZone();
}
