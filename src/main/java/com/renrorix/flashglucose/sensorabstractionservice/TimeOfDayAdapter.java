/*
 * Converts between T, milliseconds, Date and elapsed seconds from a given epoch year, and verifies
 * timestamps. Example: 08:00 in Tokyo and 08:00 in UTC map to the same toMilliseconds value,
 * though their true instants are nine hours apart.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.util.Date;
import java.util.TimeZone;

/**
 * Converts the caller's time-of-day type T. toMilliseconds gives the local clock time of T counted
 * as if it were UTC, so the same clock time in two zones gives the same value.
 */
public interface TimeOfDayAdapter<T> {

    long toMilliseconds(T timeOfDay);

    T fromMillisecondsUTC(long milliseconds);

    T fromMillisecondsLocal(long millisecondsUTC, long millisecondsLocal, TimeZone timeZone);

    T fromDate(Date date, TimeZone timeZone);

    Date toDate(T timeOfDay, TimeZone timeZone);

    int toElapsedSeconds(T timeOfDay, int epochYear);

    T fromElapsedSeconds(int elapsedSeconds, int epochYear);

    void verifyIsUTC(T timeOfDay, String message);

    void verifySameTimeZone(T timeOfDay1, T timeOfDay2, String message);
}
