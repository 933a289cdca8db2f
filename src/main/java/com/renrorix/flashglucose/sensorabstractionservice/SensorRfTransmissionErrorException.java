/*
 * Checked, message-free exception declared only by activateSensor and scanSensor.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorRfTransmissionErrorException extends Exception {

    public SensorRfTransmissionErrorException() {
        super();
    }
}
