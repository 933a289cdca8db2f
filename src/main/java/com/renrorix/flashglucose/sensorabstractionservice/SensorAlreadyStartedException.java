/*
 * Checked exception without message, declared only by activateSensor in the service interface.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorAlreadyStartedException extends Exception {

    public SensorAlreadyStartedException() {
        super();
    }
}
