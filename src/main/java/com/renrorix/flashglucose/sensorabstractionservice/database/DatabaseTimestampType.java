/*
 * Each constant holds one column name, and all five per-table getters return that same string, so
 * LOCAL gives "timestampLocal" for every table; a table whose timestamp columns were named
 * differently would need its own getter changed.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

/**
 * Which timestamp column a time-range query compares: the UTC instant or the local clock time.
 */
public enum DatabaseTimestampType {
    UTC("timestampUTC"),
    LOCAL("timestampLocal");

    private final String column;

    DatabaseTimestampType(final String column) {
        this.column = column;
    }

    public String getRealTimeReadingColumn() {
        return column;
    }

    public String getHistoricReadingColumn() {
        return column;
    }

    public String getRealTimeErrorColumn() {
        return column;
    }

    public String getHistoricErrorColumn() {
        return column;
    }

    public String getCurrentErrorColumn() {
        return column;
    }
}
