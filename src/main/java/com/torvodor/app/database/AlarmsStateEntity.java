/*
 * A saved state of the glucose alarms, stored by UTC time with the zone id and the ids of the
 * current and real-time readings behind it. Each alarm has the same group of flags: episode
 * ongoing, cleared, cleared by the user, presented and dismissed. Signal loss instead splits
 * dismissed into automatic and by the user.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The glucose alarms' state (episode, presented, cleared, dismissed per alarm) as last saved, with
 * the reading that led to it.
 */
@DatabaseTable(tableName = "alarmsStates")
public class AlarmsStateEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "timestampUTC", index = true)
    public long timestampUTC;

    @DatabaseField
    public String timeZoneLocal;

    /**
     * Plain reading ids rather than foreign references, so loading this row never loads the
     * readings themselves.
     */
    @DatabaseField
    public int currentGlucoseId;

    @DatabaseField
    public int realtimeGlucoseId;

    @DatabaseField
    public boolean isFixLowEpisodeOngoing;
    @DatabaseField
    public boolean isFixLowAlarmCleared;
    @DatabaseField
    public boolean isFixLowAlarmUserCleared;
    @DatabaseField
    public boolean isFixLowAlarmPresented;
    @DatabaseField
    public boolean isFixLowAlarmDismissed;

    @DatabaseField
    public boolean isLowEpisodeOngoing;
    @DatabaseField
    public boolean isLowAlarmCleared;
    @DatabaseField
    public boolean isLowAlarmUserCleared;
    @DatabaseField
    public boolean isLowAlarmPresented;
    @DatabaseField
    public boolean isLowAlarmDismissed;

    @DatabaseField
    public boolean isHighEpisodeOngoing;
    @DatabaseField
    public boolean isHighAlarmCleared;
    @DatabaseField
    public boolean isHighAlarmUserCleared;
    @DatabaseField
    public boolean isHighAlarmPresented;
    @DatabaseField
    public boolean isHighAlarmDismissed;

    @DatabaseField
    public boolean isSignalLossEpisodeOngoing;
    @DatabaseField
    public boolean isSignalLossAlarmCleared;
    @DatabaseField
    public boolean isSignalLossAlarmUserCleared;
    @DatabaseField
    public boolean isSignalLossAlarmPresented;
    @DatabaseField
    public boolean isSignalLossAlarmAutoDismissed;
    @DatabaseField
    public boolean isSignalLossAlarmUserDismissed;

    public AlarmsStateEntity() {
    }

    public final DateTime getTimestampLocal() {
        // The same conversion as the settings rows: a null zone id means the device default, and
        // an unknown id throws.
        return new DateTime(timestampUTC, timeZoneLocal == null ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZoneLocal));
    }
}
