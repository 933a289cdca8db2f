/*
 * One snapshot of the glucose alarm settings, stored by UTC time with the zone id;
 * getTimestampLocal rebuilds the local time from the two.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The glucose alarm settings (thresholds in mg/dL, which alarms are on) as of a time, for the
 * upload.
 */
@DatabaseTable(tableName = "alarmSettings")
public class AlarmSettingEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "timestampUTC", index = true)
    public long timestampUTC;

    @DatabaseField
    public String timeZoneLocal;

    @DatabaseField
    public int lowGlucoseThresholdMgdl;

    @DatabaseField
    public int highGlucoseThresholdMgdl;

    @DatabaseField
    public boolean lowGlucoseAlarmEnabled;

    @DatabaseField
    public boolean highGlucoseAlarmEnabled;

    @DatabaseField
    public boolean signalLossAlarmEnabled;

    public AlarmSettingEntity() {
    }

    public final DateTime getTimestampLocal() {
        // A null zone id falls back to the device's default zone, and an id that Joda does not
        // know makes forID throw IllegalArgumentException. For example, 0 with "Europe/Berlin"
        // gives 01:00 local time.
        return new DateTime(timestampUTC, timeZoneLocal == null ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZoneLocal));
    }
}
