/*
 * A manual blood glucose reading, kept as the UTC millisecond instant, the local time as text, the
 * zone id and the value. getTimeZone and getTimestamp rebuild a Joda zone and time from the stored
 * id. Being Serializable is what lets NoteEntity put it in a Parcel through writeValue.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

import java.io.Serializable;

/**
 * A blood glucose value typed in by the user (mg/dL), with the wall-clock time and zone it was
 * taken in.
 */
@DatabaseTable(tableName = "manualBgs")
public class ManualBgEntity implements Serializable {
    @DatabaseField(columnName = "manualBgId", generatedId = true)
    public int manualBgId;

    @DatabaseField(columnName = "timestampUtc", index = true)
    public long timestampUtc;

    @DatabaseField
    public String timestampLocal;

    @DatabaseField
    public String timeZone;

    @DatabaseField
    public int glucoseValue;

    public ManualBgEntity() {
    }

    public ManualBgEntity(LocalDateTime timestampLocal, DateTime timestampUtc, DateTimeZone timeZone, int glucoseValue) {
        // Stored in LocalDateTime's ISO-8601 text form. getTimestamp does not use this text; it
        // works from timestampUtc and the zone.
        this.timestampLocal = timestampLocal.toString();
        this.timestampUtc = timestampUtc.getMillis();
        this.timeZone = timeZone.getID();
        this.glucoseValue = glucoseValue;
    }

    public final int getId() {
        return manualBgId;
    }

    public final DateTimeZone getTimeZone() {
        // A null id falls back to the default zone; an unknown id makes forID throw.
        return timeZone == null ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZone);
    }

    /**
     * The reading's instant in its own zone.
     */
    public final DateTime getTimestamp() {
        return new DateTime(timestampUtc, getTimeZone());
    }

    public final int getGlucoseValue() {
        return glucoseValue;
    }
}
