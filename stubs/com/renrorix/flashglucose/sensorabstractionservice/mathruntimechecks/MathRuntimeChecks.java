/*
 * Stand-in for the sensor library's arithmetic self-check (a maker's binary library that no
 * registry serves): the called members only.
 */
package com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks;

public interface MathRuntimeChecks {

    boolean verify();
}
