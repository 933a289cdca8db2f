/*
 * A stored reminder that can also be passed in a Parcel. The constructor makes an enabled one-off
 * reminder, and isRepeating reports whether any weekday flag is set. writeToParcel and CREATOR
 * must keep one field order, with the eight booleans packed into a single array.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/**
 * A reminder at a time of day, once or on the chosen weekdays; expireDateTime is its next firing.
 */
@DatabaseTable(tableName = "alarms")
public class AlarmEntity extends ExpiringLabeledEntity {
    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "alarmTimeLocal")
    public LocalTime alarmTime;

    @DatabaseField
    public boolean enabled;

    @DatabaseField
    public boolean repeatMonday;
    @DatabaseField
    public boolean repeatTuesday;
    @DatabaseField
    public boolean repeatWednesday;
    @DatabaseField
    public boolean repeatThursday;
    @DatabaseField
    public boolean repeatFriday;
    @DatabaseField
    public boolean repeatSaturday;
    @DatabaseField
    public boolean repeatSunday;

    public AlarmEntity() {
    }

    /**
     * A new reminder, on, firing once at alarmTime.
     */
    public AlarmEntity(LocalTime alarmTime, String label) {
        // No weekday is set and expireDateTime stays null here, so the reminder is one-off until
        // days are chosen.
        this.alarmTime = alarmTime;
        this.label = label;
        this.enabled = true;
    }

    /**
     * False only when all seven weekday flags are off, which is what marks a one-off reminder.
     */
    public final boolean isRepeating() {
        return repeatMonday || repeatTuesday || repeatWednesday || repeatThursday || repeatFriday
                || repeatSaturday || repeatSunday;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(label);
        // The Joda values go through writeValue, and the read side passes each type's class loader
        // to readValue to get them back.
        out.writeValue(expireDateTime);
        out.writeValue(alarmTime);
        // Index 0 is enabled, and indices 1 to 7 are Monday through Sunday; CREATOR reads them
        // back by the same indices.
        out.writeBooleanArray(new boolean[]{enabled, repeatMonday, repeatTuesday, repeatWednesday,
                repeatThursday, repeatFriday, repeatSaturday, repeatSunday});
    }

    public static final Parcelable.Creator<AlarmEntity> CREATOR = new Parcelable.Creator<AlarmEntity>() {
        @Override
        public AlarmEntity createFromParcel(Parcel parcel) {
            AlarmEntity alarm = new AlarmEntity();
            alarm.id = parcel.readInt();
            alarm.label = parcel.readString();
            alarm.expireDateTime = (DateTime) parcel.readValue(DateTime.class.getClassLoader());
            alarm.alarmTime = (LocalTime) parcel.readValue(LocalTime.class.getClassLoader());
            // Must have exactly the eight slots that were written, because readBooleanArray fails
            // when the lengths differ.
            boolean[] flags = new boolean[8];
            parcel.readBooleanArray(flags);
            alarm.enabled = flags[0];
            alarm.repeatMonday = flags[1];
            alarm.repeatTuesday = flags[2];
            alarm.repeatWednesday = flags[3];
            alarm.repeatThursday = flags[4];
            alarm.repeatFriday = flags[5];
            alarm.repeatSaturday = flags[6];
            alarm.repeatSunday = flags[7];
            return alarm;
        }

        @Override
        public AlarmEntity[] newArray(int size) {
            return new AlarmEntity[size];
        }
    };
}
