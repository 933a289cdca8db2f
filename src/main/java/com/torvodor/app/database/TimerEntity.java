/*
 * Persists a timer row through ORMLite and passes timers between Android components as a
 * Parcelable. The public no-argument constructor serves both ORMLite, which builds rows by
 * reflection, and CREATOR. The four-argument constructor builds a new timer that starts enabled.
 * writeToParcel and createFromParcel must list the same fields in the same order, including label
 * and expireDateTime from the base class.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torvodor.app.types.TimerType;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * A countdown reminder: started at startDateTime, it fires after duration (expireDateTime). The
 * automatic timer starts again with each scan.
 */
@DatabaseTable(tableName = "timers")
public class TimerEntity extends ExpiringLabeledEntity {
    /**
     * The database generates this on insert, so a new timer holds Java's default of 0 until it is
     * created.
     */
    @DatabaseField(columnName = "Id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "type")
    public TimerType type;

    @DatabaseField
    public DateTime startDateTime;

    @DatabaseField
    public Duration duration;

    @DatabaseField
    public boolean enabled;

    public TimerEntity() {
    }

    public TimerEntity(TimerType type, Duration duration, DateTime startDateTime, String label) {
        this.type = type;
        this.duration = duration;
        this.startDateTime = startDateTime;
        this.label = label;
        this.enabled = true;
    }

    public final boolean isRepeating() {
        // Only AUTOMATIC counts as repeating. Every other type, and a null type, gives false.
        return type == TimerType.AUTOMATIC;
    }

    /**
     * Low and high glucose timers are started from a glucose reading, not by a scan or the user.
     */
    public final boolean isStreaming() {
        return type == TimerType.LOW_GLUCOSE || type == TimerType.HIGH_GLUCOSE;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(label);
        out.writeValue(expireDateTime);
        out.writeValue(type);
        out.writeValue(startDateTime);
        out.writeValue(duration);
        // The boolean crosses the parcel as 1 or 0, and createFromParcel treats only 1 as true.
        out.writeInt(enabled ? 1 : 0);
    }

    public static final Parcelable.Creator<TimerEntity> CREATOR = new Parcelable.Creator<TimerEntity>() {
        @Override
        public TimerEntity createFromParcel(Parcel parcel) {
            TimerEntity timer = new TimerEntity();
            timer.id = parcel.readInt();
            timer.label = parcel.readString();
            // Each readValue must match the writeValue at the same position. Reordering one side
            // alone misreads every later field.
            timer.expireDateTime = (DateTime) parcel.readValue(DateTime.class.getClassLoader());
            timer.type = (TimerType) parcel.readValue(TimerType.class.getClassLoader());
            timer.startDateTime = (DateTime) parcel.readValue(DateTime.class.getClassLoader());
            timer.duration = (Duration) parcel.readValue(Duration.class.getClassLoader());
            timer.enabled = parcel.readInt() == 1;
            return timer;
        }

        @Override
        public TimerEntity[] newArray(int size) {
            return new TimerEntity[size];
        }
    };
}
