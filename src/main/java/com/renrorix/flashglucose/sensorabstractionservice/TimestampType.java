/*
 * Each constant wraps its DatabaseTimestampType namesake, so a service-level choice of UTC or
 * local bounds becomes the database's column choice through getDatabaseTimestampType, with no
 * switch.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import com.renrorix.flashglucose.sensorabstractionservice.database.DatabaseTimestampType;

/**
 * Whether a query's bounds are UTC instants or local clock times.
 */
public enum TimestampType {
    UTC(DatabaseTimestampType.UTC),
    LOCAL(DatabaseTimestampType.LOCAL);

    private final DatabaseTimestampType databaseTimestampType;

    TimestampType(final DatabaseTimestampType databaseTimestampType) {
        this.databaseTimestampType = databaseTimestampType;
    }

    public DatabaseTimestampType getDatabaseTimestampType() {
        return databaseTimestampType;
    }
}
