/*
 * Checked, message-free exception declared by activateSensor, scanSensor and
 * getStreamingUnlockPayload.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorNotCompatibleException extends Exception {

    public SensorNotCompatibleException() {
        super();
    }
}
