/*
 * Maps one row of the transients table through ORMLite. The instant is kept twice: as UTC
 * milliseconds, which getTimestampLocal reads, and as local wall-clock text, next to the zone's
 * ID. The JSON is stored exactly as given.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * A passing event kept for upload (sensor ended, Bluetooth lost or back, current glucose viewed),
 * its details as JSON text.
 */
@DatabaseTable(tableName = "transients")
public class TransientEntity {
    @DatabaseField(columnName = "transientEventId", generatedId = true)
    public int transientId;

    /**
     * The column is indexed, so queries that filter or sort by time can use it.
     */
    @DatabaseField(columnName = "timestampUtc", index = true)
    public long timestampUtc;

    @DatabaseField
    public String timestampLocal;

    @DatabaseField
    public String timeZone;

    @DatabaseField(columnName = "type")
    public String eventType;

    @DatabaseField
    public String json;

    public TransientEntity() {
    }

    public TransientEntity(LocalDateTime timestampLocal, DateTime timestampUtc, DateTimeZone timeZone, String eventType, String json) {
        // All three time arguments are dereferenced here, so each must be non-null.
        this.timestampLocal = timestampLocal.toString();
        this.timestampUtc = timestampUtc.getMillis();
        this.timeZone = timeZone.getID();
        this.eventType = eventType;
        this.json = json;
    }

    public final int getId() {
        return transientId;
    }

    public final long getTimestampUTC() {
        return timestampUtc;
    }

    /**
     * The event's instant in the zone it happened in.
     */
    public final DateTime getTimestampLocal() {
        // A row with a null zone falls back to the device's default zone. DateTimeZone.forID
        // throws IllegalArgumentException for an ID Joda does not know.
        return new DateTime(timestampUtc, timeZone == null ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZone));
    }

    public final String getEventType() {
        return eventType;
    }

    public final String getJson() {
        return json;
    }
}
