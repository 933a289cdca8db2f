/*
 * Consumer that raises one running maximum id on a shared UploadDataSentEntity as records stream
 * past, with kind choosing the record type and field. Kind 0 sends historic glucose to
 * maxHistoricId, kind 1 sends notes to maxNoteId, and any other kind sends realtime glucose to
 * maxRealtimeReadingId. Several updaters can share one entity because each writes only its own
 * field.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.UploadDataSentEntity;

import java.util.function.Consumer;

public final class UploadMaxIdUpdater implements Consumer {
    public final int kind;

    public final UploadDataSentEntity entity;

    public UploadMaxIdUpdater(UploadDataSentEntity uploadDataSentEntity, int i) {
        this.kind = i;
        this.entity = uploadDataSentEntity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-null record of another type under this kind throws ClassCastException.
                HistoricGlucose historicGlucose = (HistoricGlucose) obj;
                UploadDataSentEntity uploadDataSentEntity = this.entity;
                if (historicGlucose != null) {
                    // Only the larger value is kept, so records may arrive in any order. With
                    // maxHistoricId at 5, record 3 leaves it at 5 and record 9 raises it to 9.
                    uploadDataSentEntity.maxHistoricId = Math.max(uploadDataSentEntity.maxHistoricId, historicGlucose.getRecordNumber());
                } else {
                    // A null record changes nothing; this call only fails fast if entity is null.
                    uploadDataSentEntity.getClass();
                }
                break;
            case 1:
                NoteEntity noteEntity = (NoteEntity) obj;
                UploadDataSentEntity uploadDataSentEntity2 = this.entity;
                if (noteEntity != null) {
                    uploadDataSentEntity2.maxNoteId = Math.max(uploadDataSentEntity2.maxNoteId, noteEntity.noteId);
                } else {
                    uploadDataSentEntity2.getClass();
                }
                break;
            default:
                RealTimeGlucose realTimeGlucose = (RealTimeGlucose) obj;
                UploadDataSentEntity uploadDataSentEntity3 = this.entity;
                if (realTimeGlucose != null) {
                    uploadDataSentEntity3.maxRealtimeReadingId = Math.max(uploadDataSentEntity3.maxRealtimeReadingId, realTimeGlucose.getRecordNumber());
                } else {
                    uploadDataSentEntity3.getClass();
                }
                break;
        }
    }

}
