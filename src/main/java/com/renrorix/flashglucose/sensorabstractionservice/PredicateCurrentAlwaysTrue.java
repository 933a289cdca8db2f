/*
 * Predicate on current-reading records that returns true for every record, so a query using it
 * keeps all rows and never throws.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import com.renrorix.flashglucose.sensorabstractionservice.database.CurrentReadingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.Predicate;

public class PredicateCurrentAlwaysTrue implements Predicate<CurrentReadingEntity> {

    @Override
    public boolean evaluate(final CurrentReadingEntity record) {
        return true;
    }
}
