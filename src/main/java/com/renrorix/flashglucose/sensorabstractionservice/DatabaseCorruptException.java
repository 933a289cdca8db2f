/*
 * Unchecked wrapper around a RecordCorruptException, so record failures can cross methods that
 * declare no checked exceptions.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import com.renrorix.flashglucose.sensorabstractionservice.database.RecordCorruptException;

/**
 * A stored record failed its integrity check.
 */
public class DatabaseCorruptException extends RuntimeException {

    public DatabaseCorruptException(final RecordCorruptException cause) {
        super(cause);
    }
}
