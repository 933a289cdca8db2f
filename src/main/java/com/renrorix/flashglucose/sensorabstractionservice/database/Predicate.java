/*
 * A filter that the Database query methods take; evaluate may itself throw RecordCorruptException.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

public interface Predicate<T> {

    boolean evaluate(T record) throws RecordCorruptException;
}
