/*
 * Callback interface taking serial number, event id and error code; IGNORE is a shared instance
 * that drops every event.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

/**
 * Receives the events a sensor reports about itself during a scan.
 */
public interface PatchEventHandler {

    PatchEventHandler IGNORE = new PatchEventHandler() {
        @Override
        public void onPatchEvent(final String serialNumber, final int eventId, final int errorCode) {
        }
    };

    void onPatchEvent(String serialNumber, int eventId, int errorCode);
}
