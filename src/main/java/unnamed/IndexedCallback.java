/*
 * Acts both as a cursor mapper and as a provider: apply does the kind-19 cursor work and invoke
 * does the kind-24 nothing, and neither method reads kind.
 */
package unnamed;

import android.database.Cursor;

/**
 * One callback class whose behaviour is picked by kind. Kind 19 reads the per-transport counts of
 * events past their retention (columns: count, transport name) and records them in the store as
 * dropped because too old. Kind 24 is a dialog button's callback with nothing to do beyond the
 * dialog closing.
 */
public final class IndexedCallback implements CursorMapper, Provider {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind) {
        this(kind, null);
    }

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        // For kind 19, target must be the EventDatabase; the one-argument constructor leaves it
        // null.
        EventDatabase database = (EventDatabase) this.target;
        // Each row adds column 0's count to the dropped events of the transport named in column 1,
        // with reason MESSAGE_TOO_OLD; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            database.recordDropped(cursor.getInt(0), Wrapper.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final Object invoke() {
        // Returns Unit, so Kotlin callers see a completed call with no result.
        return kotlin.Unit.INSTANCE;
    }
}
