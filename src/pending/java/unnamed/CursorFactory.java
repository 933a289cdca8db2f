/*
 * Implements SQLite's four-argument cursor-factory shape: for each query it wraps the SQLiteQuery
 * in a zO, passes that to the stored callback's f, then returns an ordinary SQLiteCursor built
 * from the driver, edit table and query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class CursorFactory extends Lambda implements Function4 {
    public final ER0 callback;

    public CursorFactory(ER0 er0) {
        super(4);
        this.callback = er0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) obj2;
        String editTable = (String) obj3;
        SQLiteQuery query = (SQLiteQuery) obj4;
        // A null query fails here, before the callback or the cursor sees it.
        Intrinsics.checkNotNull(query);
        zO program = new zO(query);
        // The callback runs before the cursor exists, so it works with the query alone.
        this.callback.f(program);
        return new SQLiteCursor(driver, editTable, query);
    }
}
