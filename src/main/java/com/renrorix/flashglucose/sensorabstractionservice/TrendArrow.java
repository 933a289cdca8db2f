/*
 * ORMLite stores these by constant name, so renaming one breaks rows already stored.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Direction of the glucose trend reported with a real-time or current reading.
 */
public enum TrendArrow {
    NOT_DETERMINED,
    FALLING_QUICKLY,
    FALLING,
    STABLE,
    RISING,
    RISING_QUICKLY
}
