/*
 * Callback handed the serial number when a sensor's activation workflow begins.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

public interface ActivationSerialNumberCallback {

    void activateWorkflowBeginningFor(String serialNumber);
}
