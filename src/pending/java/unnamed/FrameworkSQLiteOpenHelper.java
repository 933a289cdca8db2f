/*
 * Wraps a DatabaseOpenHelper that is created lazily, with the context, database name and callback
 * given here. getWritableDatabase forces the helper to be created and asks it for a database,
 * passing true. close and setWriteAheadLoggingEnabled touch the helper only if the lazy holder has
 * already produced it, so neither call creates one.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FrameworkSQLiteOpenHelper implements SourceListener {

    public final Context context;
    public final String databaseName;
    public final CodeReader callback;
    public final boolean noBackupDirectory;
    public final LazyHolder lazyDelegate;
    public boolean writeAheadLoggingEnabled;

    public FrameworkSQLiteOpenHelper(Context context, String databaseName, CodeReader callback, boolean noBackupDirectory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
        // The helper comes from LockedCall with this instance and is made on the first getValue.
        this.lazyDelegate = new LazyHolder(new LockedCall(12, this));
    }

    @Override
    public final FrameworkSQLiteOpenHelperDatabase getWritableDatabase() {
        return ((DatabaseOpenHelper) lazyDelegate.getValue()).getDatabase(true);
    }

    @Override
    public final void close() {
        if (lazyDelegate.currentValue != StringAdapter.UNINITIALIZED) {
            ((DatabaseOpenHelper) lazyDelegate.getValue()).close();
        }
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (lazyDelegate.currentValue != StringAdapter.UNINITIALIZED) {
            SQLiteOpenHelper sQLiteOpenHelper = (DatabaseOpenHelper) lazyDelegate.getValue();
            Intrinsics.checkNotNullParameter(sQLiteOpenHelper, "sQLiteOpenHelper");
            sQLiteOpenHelper.setWriteAheadLoggingEnabled(enabled);
        }
        // The flag is recorded even when no helper exists yet.
        this.writeAheadLoggingEnabled = enabled;
    }
}
