package com.renrorix.flashglucose.sensorabstractionservice;

/** Whether readings are asked for with UTC or local timestamps. */
public enum TimestampType {
    UTC,
    LOCAL
}
