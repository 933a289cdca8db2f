package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Market level of the country configuration, passed on to the patch support check.
 */
public enum ApplicationRegion {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3
}
