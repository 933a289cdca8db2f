/*
 * Checked, message-free exception; among service methods only scanSensor declares it.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorInsertionFailureException extends Exception {

    public SensorInsertionFailureException() {
        super();
    }
}
