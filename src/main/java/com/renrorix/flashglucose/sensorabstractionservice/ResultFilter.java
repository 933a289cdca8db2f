package com.renrorix.flashglucose.sensorabstractionservice;

/** Whether readings of all sensors or only of the selected one are asked for. */
public enum ResultFilter {
    ALL,
    ONLY_SELECTED
}
