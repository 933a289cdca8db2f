/*
 * Callback interface that answers, for one serial number, whether streaming may be turned on.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Decides whether streaming may be enabled for a sensor started elsewhere.
 */
public interface AllowEnablingStreamingPreviouslyStartedSensorPredicate {

    boolean shouldAllowEnablingStreaming(String serialNumber);
}
