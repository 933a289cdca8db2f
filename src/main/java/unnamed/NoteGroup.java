/*
 * Immutable pair of a chart timestamp, held as a double, and the notes grouped at it; the list is
 * stored exactly as passed.
 */
package unnamed;

import com.torvodor.app.database.NoteEntity;

import java.util.List;

/** Notes drawn as one icon on a glucose chart, placed at the average time of its notes. */
public final class NoteGroup {
    public final double timestamp;
    public final List<NoteEntity> notes;

    public NoteGroup(double timestamp, List<NoteEntity> notes) {
        this.timestamp = timestamp;
        this.notes = notes;
    }
}
