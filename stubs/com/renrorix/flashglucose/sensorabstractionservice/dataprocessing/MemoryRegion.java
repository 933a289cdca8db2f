/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public class MemoryRegion {

    private final int startAddress;
    private final int numberOfBytes;

    public MemoryRegion(final int startAddress, final int numberOfBytes) {
        this.startAddress = startAddress;
        this.numberOfBytes = numberOfBytes;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public int getNumberOfBytes() {
        return numberOfBytes;
    }
}
