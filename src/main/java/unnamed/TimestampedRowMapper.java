package unnamed;

import android.database.Cursor;

/**
 * Moves the cursor to its next row and pairs the long in column 0 with the given timestamp.
 */
public final class TimestampedRowMapper implements CursorMapper {
    public final long timestamp;

    public TimestampedRowMapper(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(final Object o) {
        final Cursor cursor = (Cursor) o;
        // Callers must ensure a next row exists. moveToNext's result is not checked before column
        // 0 is read.
        cursor.moveToNext();
        return new LongPair(cursor.getLong(0), this.timestamp);
    }
}
