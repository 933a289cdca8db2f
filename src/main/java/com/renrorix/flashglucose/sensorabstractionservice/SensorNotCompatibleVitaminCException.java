/*
 * Checked, message-free exception declared only by activateSensor and scanSensor.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorNotCompatibleVitaminCException extends Exception {

    public SensorNotCompatibleVitaminCException() {
        super();
    }
}
