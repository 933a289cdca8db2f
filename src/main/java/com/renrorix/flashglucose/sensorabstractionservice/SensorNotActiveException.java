/*
 * Checked, message-free exception declared by scanning, streaming and unlock-payload service
 * methods.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorNotActiveException extends Exception {

    public SensorNotActiveException() {
        super();
    }
}
