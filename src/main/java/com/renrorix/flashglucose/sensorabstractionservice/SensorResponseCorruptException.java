/*
 * Checked, message-free exception declared by activation, scanning and streaming-processing
 * methods.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public class SensorResponseCorruptException extends Exception {

    public SensorResponseCorruptException() {
        super();
    }
}
