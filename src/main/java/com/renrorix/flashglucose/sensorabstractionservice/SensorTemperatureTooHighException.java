/*
 * Checked, message-free exception declared by scanSensor, mockStreamingData and
 * processStreamingData.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorTemperatureTooHighException extends Exception {

    public SensorTemperatureTooHighException() {
        super();
    }
}
