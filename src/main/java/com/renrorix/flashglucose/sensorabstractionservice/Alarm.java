/*
 * Enumerates alarm states in order from undetermined, through low and OK, to high.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Glucose alarm state reported with a real-time or current reading.
 */
public enum Alarm {
    NOT_DETERMINED,
    LOW_GLUCOSE,
    PROJECTED_LOW_GLUCOSE,
    GLUCOSE_OK,
    PROJECTED_HIGH_GLUCOSE,
    HIGH_GLUCOSE
}
