/*
 * Single-valued enum: CN is the only region it can express.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Market of the country configuration (its MarketLevel value), passed on to the patch support
 * check.
 */
public enum ApplicationRegion {
    CN
}
