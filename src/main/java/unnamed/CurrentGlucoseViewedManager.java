/*
 * markViewed first asks wasViewed and stores an entry only for a reading not yet recorded, so
 * showing the same reading again adds nothing. wasViewed fetches the stored entries at exactly the
 * reading's timestamp and looks for one of the VIEWED type whose record id matches. Database and
 * JSON failures are logged, never thrown. A failed read counts as not viewed, so markViewed then
 * tries the insert.
 */
package unnamed;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TransientEntity;
import com.torvodor.app.upload.CurrentGlucoseViewedEvent;

import java.sql.SQLException;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Records that the user saw a current glucose reading on Home, for the upload, and answers
 * whether a reading was seen.
 */
public final class CurrentGlucoseViewedManager {
    private static final String VIEWED = "CURRENT_GLUCOSE_VIEWED";

    public final AppDatabase2 database;

    public CurrentGlucoseViewedManager(AppDatabase2 database) {
        this.database = database;
    }

    public void markViewed(Context context, CurrentGlucose currentGlucose) {
        // The timestamp must be a Joda DateTime and the database a NoteDataStore, or the casts
        // throw ClassCastException.
        DateTime time = (DateTime) currentGlucose.getTimestampUTC();
        if (wasViewed(currentGlucose.getRecordNumber(), time)) {
            return;
        }
        try {
            ((NoteDataStore) database).insertTransient(
                    CurrentGlucoseViewedEvent.createTransientEntity(time, currentGlucose.getRecordNumber(), true));
        } catch (SQLException e) {
            Logger2.error("Unable to record viewed glucose " + e.getMessage());
        }
    }

    public boolean wasViewed(int recordNumber, Object timestampUTC) {
        DateTime time = (DateTime) timestampUTC;
        try {
            for (Object entry : (List) ((NoteDataStore) database).getTransientsBetween(time, time)) {
                TransientEntity entity = (TransientEntity) entry;
                // An equal timestamp is not enough: the record number must match too.
                if (VIEWED.equals(entity.eventType)
                        && CurrentGlucoseViewedEvent.fromJson(entity.json).getRecordId() == recordNumber) {
                    return true;
                }
            }
        } catch (SQLException | org.json.JSONException e) {
            Logger2.error("Unable to read viewed glucose " + e.getMessage());
        }
        return false;
    }
}
