/*
 * Task that queries the event database held by its owner for a given context, with the query
 * chosen by the kind. Kind 0 answers whether any event row exists for the context, running the
 * lookup inside a transaction. Any other kind hands a MultiTask built for the context to the
 * database's runTask method and returns that result as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventLookupTask implements Task3 {
    public final int kind;
    public final ProviderHolder owner;
    public final ContextKey context;

    public EventLookupTask(ProviderHolder providerHolder, ContextKey contextKey, int i) {
        this.kind = i;
        this.owner = providerHolder;
        this.context = contextKey;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                ContextKey contextKey = this.context;
                EventDatabase eventDatabase = (EventDatabase) this.owner.provider;
                SQLiteDatabase database = eventDatabase.getDatabase();
                // endTransaction in the finally block runs even if a step throws, and the
                // transaction commits only when setTransactionSuccessful has been reached.
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long findContextId = EventDatabase.findContextId(database, contextKey);
                    // A context with no stored id cannot have events, so the answer is false
                    // without querying the events table.
                    if (findContextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row. moveToNext is true only if that
                        // row exists.
                        Cursor rawQuery = eventDatabase.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{findContextId.toString()});
                        try {
                            hasEvents = rawQuery.moveToNext();
                        } finally {
                            // Closed in finally so the cursor is released even if moveToNext
                            // throws.
                            rawQuery.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            default:
                EventDatabase eventDatabase2 = (EventDatabase) this.owner.provider;
                eventDatabase2.getClass();
                return (Iterable) eventDatabase2.runTask(new MultiTask(20, eventDatabase2, this.context));
        }
    }
}
