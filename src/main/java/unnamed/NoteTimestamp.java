/*
 * Pairs a note with its time data. TimeZoneInfo is built from the local timestamps of both notes
 * plus the context, while the stored note and the exposed timestamp come only from the second
 * note.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.database.NoteEntity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import kotlin.jvm.internal.Intrinsics;

public final class NoteTimestamp implements BaseNote {
    public final NoteEntity note;
    public final DateTime timestamp;
    public final TimeZoneInfo timeZoneInfo;

    public NoteTimestamp(NoteEntity noteEntity, NoteEntity noteEntity2, Context context) {
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(noteEntity.getTimestampLocal(), noteEntity2.getTimestampLocal(), context);
        this.timeZoneInfo = timeZoneInfo;
        long timestampUTC = noteEntity2.timestampUTC;
        this.note = noteEntity2;
        // Shows the second note's UTC millis in that note's own timeZoneLocal zone; forID throws
        // IllegalArgumentException for an unrecognized zone ID.
        DateTime withZone = new DateTime(timestampUTC).withZone(DateTimeZone.forID(noteEntity2.timeZoneLocal));
        Intrinsics.checkNotNullExpressionValue(withZone, "DateTime(timestampUTC).w\u2026(current?.timeZoneLocal))");
        this.timestamp = withZone;
    }

    @Override
    public final DateTime getTimestamp() {
        return this.timestamp;
    }
}
