/*
 * Checked, message-free exception declared by activation, scanning and streaming-processing
 * service methods.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorExpiredException extends Exception {

    public SensorExpiredException() {
        super();
    }
}
