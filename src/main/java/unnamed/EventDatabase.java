/*
 * Reads and writes the transport's SQLite tables through a helper asked for the writable database
 * on every call. An event lookup first resolves the context to its transport_contexts row id, then
 * reads events rows; each payload is either inline in its row or joined from event_payloads
 * chunks. Dropped-event counts keep one row per log source and reason, and each new count is added
 * inside a transaction. runInTransaction and the cursor helpers end the transaction and close the
 * cursor even when a step throws.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The transport's SQLite event store: contexts (transport_contexts), events with their payload
 * chunks and metadata, and counts of dropped events (log_event_dropped).
 */
public final class EventDatabase {
    /**
     * Used for rows whose payload_encoding column is null.
     */
    public static final Encoding EMPTY_ENCODING = new Encoding("proto");

    public final SQLiteOpenHelper helper;
    public final ClockSource clock;
    public final DatabaseConfig config;
    public final Supplier2 tagSupplier;

    public EventDatabase(SQLiteOpenHelper helper, ClockSource clock, DatabaseConfig config, Supplier2 tagSupplier) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
        this.tagSupplier = tagSupplier;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the step in one transaction; it commits only when the step returns. */
    public Object runInTransaction(CursorMapper step) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            // If the step throws, setTransactionSuccessful is skipped, and endTransaction rolls
            // everything back before the exception propagates.
            Object result = step.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public Object runTask(CursorMapper step) {
        return runInTransaction(step);
    }

    /** The row id of the context, or null when it was never stored. */
    public static Long findContextId(SQLiteDatabase database, ContextKey key) {
        // A context must match on backend name, numeric priority and extras together; only the
        // first matching row's id is returned.
        StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(key.backendName);
        args.add(String.valueOf(PriorityMapper.toValue(key.priority)));
        // In SQL, "= ?" never matches NULL, so missing extras need the "is null" form instead of a
        // bound argument.
        if (key.extras != null) {
            where.append(" and extras = ?");
            // Extras are compared as Base64 text with flags 0, so a stored row matches only if its
            // extras column holds that same text.
            args.add(Base64.encodeToString(key.extras, 0));
        } else {
            where.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, where.toString(), args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Maps the cursor and closes it, also when the mapper throws. */
    public static Object withCursor(Cursor cursor, CursorMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Object queryOne(Cursor cursor, CursorMapper mapper) {
        return withCursor(cursor, mapper);
    }

    /** "(4,7)" for records with ids 4 and 7. */
    public static String toIdList(Iterable records) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            // Every element must be an EventRecord, or the cast throws ClassCastException; an
            // empty iterable gives "()".
            builder.append(((EventRecord) iterator.next()).id);
            // A comma goes only between ids, so no trailing comma appears.
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }

    /** Up to limit events stored under the context, oldest first, without their metadata. */
    public ArrayList<EventRecord> loadEvents(SQLiteDatabase database, ContextKey key, int limit) {
        ArrayList<EventRecord> records = new ArrayList<>();
        Long contextId = findContextId(database, key);
        // A context that was never stored has no events, so an empty list comes back without
        // querying the events table.
        if (contextId == null) {
            return records;
        }
        // The indexes read below follow this projection's order (0 id, 4 encoding, 5 payload, 6
        // code, 7 inline), so reordering the array breaks them; the limit is passed as SQL LIMIT
        // text, so 50 becomes "50".
        Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String encodingName = cursor.getString(4);
                Encoding encoding = encodingName == null ? EMPTY_ENCODING : new Encoding(encodingName);
                // A nonzero inline flag means the bytes sit in the row's payload column; otherwise
                // they are rebuilt from event_payloads by event id.
                byte[] bytes = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readChunks(database, id);
                // isNull keeps a missing code as null instead of reading it as 0.
                Integer code = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                // Metadata is not read here, so every loaded event gets an empty map.
                Event event = new Event(cursor.getString(1), code, new Payload(encoding, bytes), cursor.getLong(2), cursor.getLong(3), new HashMap<>());
                records.add(new EventRecord(id, key, event));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** A payload stored outside the event row, joined from its chunks in sequence order. */
    private static byte[] readChunks(SQLiteDatabase database, long eventId) {
        ArrayList<byte[]> chunks = new ArrayList<>();
        int size = 0;
        // Ordering by sequence_num puts the chunks back in the order that forms the payload.
        Cursor cursor = database.query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        try {
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                chunks.add(chunk);
                size += chunk.length;
            }
        } finally {
            cursor.close();
        }
        // Second pass: the summed length sizes the result once, and each chunk is copied at its
        // running offset, so chunks of 3 and 2 bytes fill offsets 0–2 and 3–4; no chunks give an
        // empty array.
        byte[] bytes = new byte[size];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }

    /** Adds count to the events dropped from the source for the reason. */
    public void recordDrop(long count, Wrapper reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            // The check and the update or insert share one transaction, so both commit together
            // or, on any exception, not at all.
            String[] key = {logSource, String.valueOf(reason.number)};
            Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean stored;
            try {
                // Any row at all means this source and reason pair is already stored; the cursor
                // is closed before writing.
                stored = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (stored) {
                // Adds to the stored total, so a stored 3 plus a count of 2 becomes 5.
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.number});
            } else {
                // The first drop for this source and reason starts a row whose total is count.
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", Integer.valueOf(reason.number));
                values.put("events_dropped_count", Long.valueOf(count));
                database.insert("log_event_dropped", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void recordDropped(long count, Wrapper reason, String logSource) {
        // Delegates unchanged to recordDrop.
        recordDrop(count, reason, logSource);
    }

    public void insertEvent(int count, Wrapper reason, String logSource) {
        // Widens the int count to long and records it through recordDrop.
        recordDrop(count, reason, logSource);
    }
}
