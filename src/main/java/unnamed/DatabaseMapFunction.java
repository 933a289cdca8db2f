/*
 * An RxJava Function that maps a HistoricDataWindow to the note readings stored for it. Both
 * loading times pass through the window's toTimeZone and are queried with TimestampType.LOCAL.
 * Only kind 0 is supported; any other kind throws when applied, not when the function is built.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.database.NoteDataStore;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a report's window to what the app database holds in the window's loading range: kind 0 the
 * notes, by local time.
 */
public final class DatabaseMapFunction implements Function {
    public final AppDatabase2 database;
    public final int kind;

    public DatabaseMapFunction(AppDatabase2 database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Input that is not a HistoricDataWindow throws ClassCastException.
        HistoricDataWindow window = (HistoricDataWindow) obj;
        switch (this.kind) {
            case 0:
                // The database must also be a NoteDataStore, or this cast throws.
                return ((NoteDataStore) database).getNotesReadings2(window.toTimeZone(window.historicDataLoadingStartTime),
                        window.toTimeZone(window.historicDataLoadingEndTime), TimestampType.LOCAL);
            default:
                throw new IllegalArgumentException("No database mapping of kind " + this.kind);
        }
    }
}
