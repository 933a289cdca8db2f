/*
 * Fills each note's realtimeGlucose in place. It scans the readings for a realtime reading whose
 * record number matches the note's stored id. A null notes collection does nothing.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.torvodor.app.database.NoteEntity;

import java.util.Collection;

/**
 * Links notes back to the realtime readings they were written with: a note keeps only the
 * reading's record number (realtimeGlucoseRecordId, 0 for none), and gets the reading of that
 * number from the readings given.
 */
public final class ReadingMerger {
    private ReadingMerger() {
    }

    /** With replace false, a note already linked to a reading keeps it. */
    public static void merge(Collection notes, GlucoseReadingList readings, boolean replace) {
        if (notes == null) {
            return;
        }
        for (Object item : notes) {
            NoteEntity note = (NoteEntity) item;
            // Id 0 means the note has no link, so such notes are never searched.
            if (note.realtimeGlucoseRecordId == 0 || (!replace && note.realtimeGlucose != null)) {
                continue;
            }
            for (SensorGlucose reading : readings) {
                if (reading instanceof RealTimeGlucose && reading.getRecordNumber() == note.realtimeGlucoseRecordId) {
                    note.realtimeGlucose = (RealTimeGlucose) reading;
                    // The first match wins. With no match, the note keeps its current value, even
                    // when replace is true.
                    break;
                }
            }
        }
    }
}
