/*
 * Callback that decides from serial number, sensor age and warm-up length, both in milliseconds,
 * whether joining proceeds.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Decides whether a sensor started elsewhere (no record here) may be joined.
 */
public interface AllowJoiningPreviouslyStartedSensorPredicate {

    boolean shouldAllowJoiningSensor(String serialNumber, long sensorAgeInMilliseconds, long warmupPeriodInMilliseconds);
}
