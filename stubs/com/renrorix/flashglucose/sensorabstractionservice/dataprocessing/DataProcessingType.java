/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

public enum DataProcessingType {
    APOLLO_PG2
}
