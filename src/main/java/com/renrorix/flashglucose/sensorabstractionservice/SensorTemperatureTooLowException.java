/*
 * Checked, message-free counterpart of SensorTemperatureTooHighException, declared by the same
 * methods.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorTemperatureTooLowException extends Exception {

    public SensorTemperatureTooLowException() {
        super();
    }
}
