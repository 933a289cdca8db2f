/*
 * Checked, so every query that declares it forces callers to handle a failed checksum; it carries
 * no message or cause.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

/**
 * A stored record no longer matches its checksum.
 */
public class RecordCorruptException extends Exception {

    public RecordCorruptException() {
        super();
    }
}
