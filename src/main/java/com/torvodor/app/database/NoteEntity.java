/*
 * A logbook note, both as stored and as passed between Android components. The stored columns hold
 * what the user entered, plus the ids and UTC time of the readings the note was taken with.
 * realtimeGlucose, currentGlucose and manualBg are carried only in memory and in the Parcel.
 * setCurrentGlucose records the current reading's id and time, and linkGlucose later finds that
 * reading again through the sensor service from those two values. writeToParcel and CREATOR must
 * keep one field order.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.BaseNote;

/**
 * One logbook note: food and carbohydrates, rapid and long insulin (or a pen dose), exercise and
 * a comment, stamped in UTC with the zone it was written in. A note made from a manual reading
 * only carries that reading and is never stored.
 */
@DatabaseTable(tableName = "notes")
public class NoteEntity implements Parcelable, Comparable<NoteEntity>, BaseNote {
    /**
     * 0 until the row is inserted, and DeletedNoteEntity copies this value, so a note should be
     * stored before it is marked deleted.
     */
    @DatabaseField(columnName = "Id", generatedId = true)
    public int noteId;

    @DatabaseField(columnName = "timestampUTC", index = true)
    public long timestampUTC;

    @DatabaseField
    public String timeZoneLocal;

    @DatabaseField
    public FoodType foodType;

    /**
     * Boxed here and in the insulin doses and serving size, so null means nothing was entered.
     * hasFood, however, goes by foodType, not by foodCarbs.
     */
    @DatabaseField
    public Double foodCarbs;

    @DatabaseField
    public CarbohydrateUnit carbUnit;

    @DatabaseField
    public Float servingSize;

    @DatabaseField
    public ExerciseType exerciseIntensity;

    /**
     * Primitive, so 0 minutes and no entry look the same; hasExercise goes by exerciseIntensity
     * instead.
     */
    @DatabaseField
    public int exerciseMinutes;

    @DatabaseField
    public String comment;

    @DatabaseField
    public Double fastInsulinDose;

    @DatabaseField
    public Double slowInsulinDose;

    @DatabaseField
    public DoseType doseType;

    @DatabaseField
    public int realtimeGlucoseRecordId;

    /**
     * Nullable; linkGlucose takes null as matching any reading found at the stored time.
     */
    @DatabaseField
    public Integer currentGlucoseRecordId;

    /**
     * UTC milliseconds of the current reading; 0 means none was set, and then linkGlucose returns
     * without a lookup.
     */
    @DatabaseField
    public long currentGlucoseTimestampUTC;

    @DatabaseField
    public boolean isAssociatedToScan;

    @DatabaseField(index = true)
    public boolean deleted;

    /**
     * foreignAutoRefresh makes ORMLite load the pen dose together with the note.
     */
    @DatabaseField(columnName = "penDose", foreign = true, foreignAutoRefresh = true)
    public PenDoseEntity penDoseEntity;

    /**
     * These are not database fields: they live only on the object and in its Parcel, and they are
     * absent on a note read back from the table.
     */
    public RealTimeGlucose realtimeGlucose;
    public CurrentGlucose currentGlucose;
    public ManualBgEntity manualBg;

    public NoteEntity() {
    }

    /**
     * A logbook row for a manual reading, at the reading's time and zone.
     */
    public NoteEntity(ManualBgEntity manualBg) {
        // Only the reading, its time and its zone id are set, so every has method is false for
        // such a note, and so is hasNotes.
        this.manualBg = manualBg;
        this.timestampUTC = manualBg.timestampUtc;
        this.timeZoneLocal = manualBg.timeZone;
    }

    public final void setCurrentGlucose(CurrentGlucose currentGlucose) {
        this.currentGlucose = currentGlucose;
        // A null reading clears only the object; the stored record id and time keep their earlier
        // values.
        if (currentGlucose != null) {
            this.currentGlucoseRecordId = currentGlucose.getRecordNumber();
            // getTimestampUTC is read through the raw CurrentGlucose type, so the cast to DateTime
            // is needed, and it throws ClassCastException for any other timestamp type.
            this.currentGlucoseTimestampUTC = ((DateTime) currentGlucose.getTimestampUTC()).getMillis();
        }
    }

    /**
     * The note's time in the zone it was written in (the default zone when none was kept).
     */
    public final DateTime getTimestampLocal() {
        // For example, timestampUTC 0 with "America/New_York" gives 19:00 local time.
        DateTimeZone zone = timeZoneLocal == null ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZoneLocal);
        return new DateTime(timestampUTC, zone);
    }

    @Override
    public final DateTime getTimestamp() {
        return getTimestampLocal();
    }

    /**
     * Finds again, among the selected sensor user's readings, the current reading this note was
     * written with (same UTC time and record number). Without the service nothing is looked up.
     */
    public final void linkGlucose(SAS sas) {
        Sensor<DateTime> sensor = sas == null ? null : sas.getCurrentlySelectedSensor();
        // Also returns early when no sensor is selected, leaving currentGlucose as it was.
        if (sensor == null || currentGlucoseTimestampUTC == 0) {
            return;
        }
        // The query's start and end are the same instant, so only readings stamped at exactly that
        // millisecond come back.
        DateTime time = new DateTime(currentGlucoseTimestampUTC, DateTimeZone.UTC);
        for (CurrentGlucose<DateTime> reading : sas.getCurrentGlucoseReadings(sensor.getUser(), time, time, TimestampType.UTC)) {
            // The first reading with the stored record number wins, and a null record number takes
            // the first reading returned. With no match, currentGlucose is left unchanged.
            if (currentGlucoseRecordId == null || reading.getRecordNumber() == currentGlucoseRecordId) {
                this.currentGlucose = reading;
                return;
            }
        }
    }

    /**
     * attachSas, applyGlucoseUnit and applySettings each only run linkGlucose.
     */
    public final void attachSas(SAS sas) {
        linkGlucose(sas);
    }

    public final void applyGlucoseUnit(SAS sas) {
        linkGlucose(sas);
    }

    public final void applySettings(SAS sas) {
        linkGlucose(sas);
    }

    public final boolean hasFood() {
        return foodType != null;
    }

    public final boolean hasRapidInsulin() {
        return fastInsulinDose != null;
    }

    public final boolean hasSlowInsulin() {
        return slowInsulinDose != null;
    }

    public final boolean hasExercise() {
        return exerciseIntensity != null;
    }

    public final boolean hasPenDose() {
        return penDoseEntity != null;
    }

    /**
     * A pen dose is shown unless it has blocking errors (the logbook filters those out).
     */
    public final boolean isPenDoseVisible() {
        return penDoseEntity != null && penDoseEntity.hasNoBlockingErrors();
    }

    public final boolean hasDoseType() {
        return doseType != null;
    }

    public final boolean hasComment() {
        // A comment made only of whitespace counts as none.
        return comment != null && !comment.isBlank();
    }

    /**
     * True when the note holds anything a user wrote: food, insulin, a pen dose, exercise or a
     * comment.
     */
    public final boolean hasNotes() {
        // doseType alone does not count. Any pen dose counts, even one that isPenDoseVisible
        // hides.
        return hasFood() || hasRapidInsulin() || hasSlowInsulin() || hasPenDose() || hasExercise() || hasComment();
    }

    @Override
    public final int compareTo(NoteEntity other) {
        // Orders by UTC time only, so two notes at the same millisecond compare as 0 whatever they
        // hold.
        return Long.compare(timestampUTC, other.timestampUTC);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Same order as CREATOR reads.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(realtimeGlucose, flags);
        out.writeParcelable(currentGlucose, flags);
        out.writeInt(realtimeGlucoseRecordId);
        // A null record id is written as 0 and comes back as 0.
        out.writeInt(currentGlucoseRecordId == null ? 0 : currentGlucoseRecordId);
        out.writeLong(currentGlucoseTimestampUTC);
        out.writeInt(noteId);
        out.writeLong(timestampUTC);
        out.writeString(timeZoneLocal);
        // writeValue records each value's kind along with it, so a null boxed value or enum comes
        // back as null or as the same constant.
        out.writeValue(foodType);
        out.writeValue(foodCarbs);
        // -1 stands for no unit; what it becomes on reading is decided by
        // CarbohydrateUnit.deserializeValue.
        out.writeInt(carbUnit == null ? -1 : carbUnit.getSerializedValue());
        out.writeValue(exerciseIntensity);
        out.writeInt(exerciseMinutes);
        out.writeString(comment);
        out.writeValue(fastInsulinDose);
        out.writeValue(slowInsulinDose);
        out.writeValue(penDoseEntity);
        // Written as 1 or 0, and read back as true only for 1.
        out.writeInt(isAssociatedToScan ? 1 : 0);
        out.writeValue(servingSize);
        out.writeValue(doseType);
        out.writeValue(manualBg);
    }

    public static final Parcelable.Creator<NoteEntity> CREATOR = new Parcelable.Creator<NoteEntity>() {
        @Override
        public NoteEntity createFromParcel(Parcel parcel) {
            NoteEntity note = new NoteEntity();
            // Reads must follow the order in writeToParcel exactly; each entry is read with the
            // class loader of its expected type.
            note.realtimeGlucose = parcel.readParcelable(RealTimeGlucose.class.getClassLoader());
            note.currentGlucose = parcel.readParcelable(CurrentGlucose.class.getClassLoader());
            note.realtimeGlucoseRecordId = parcel.readInt();
            note.currentGlucoseRecordId = parcel.readInt();
            note.currentGlucoseTimestampUTC = parcel.readLong();
            note.noteId = parcel.readInt();
            note.timestampUTC = parcel.readLong();
            note.timeZoneLocal = parcel.readString();
            note.foodType = (FoodType) parcel.readValue(FoodType.class.getClassLoader());
            note.foodCarbs = (Double) parcel.readValue(Double.class.getClassLoader());
            note.carbUnit = CarbohydrateUnit.deserializeValue(parcel.readInt());
            note.exerciseIntensity = (ExerciseType) parcel.readValue(ExerciseType.class.getClassLoader());
            note.exerciseMinutes = parcel.readInt();
            note.comment = parcel.readString();
            note.fastInsulinDose = (Double) parcel.readValue(Double.class.getClassLoader());
            note.slowInsulinDose = (Double) parcel.readValue(Double.class.getClassLoader());
            note.penDoseEntity = (PenDoseEntity) parcel.readValue(PenDoseEntity.class.getClassLoader());
            note.isAssociatedToScan = parcel.readInt() == 1;
            note.servingSize = (Float) parcel.readValue(Float.class.getClassLoader());
            note.doseType = (DoseType) parcel.readValue(DoseType.class.getClassLoader());
            note.manualBg = (ManualBgEntity) parcel.readValue(ManualBgEntity.class.getClassLoader());
            return note;
        }

        @Override
        public NoteEntity[] newArray(int size) {
            return new NoteEntity[size];
        }
    };
}
