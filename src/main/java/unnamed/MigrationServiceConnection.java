/*
 * onServiceConnected starts the copy as an RxJava Single on the io scheduler and keeps its
 * Disposable on the activity. On success only a log line is written, because MigrationCallback
 * already completes the migration itself. On failure the hashes are cleared and the migration is
 * completed on the UI thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torvodor.app.ui.common.DataMigrationActivity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The bind of the old app's migration service: once connected, the copy runs off the main thread
 * (StorageCallable hands the service to the callback) and the service is unbound when it ends. A
 * failed copy is logged and the migration finishes without the data.
 */
public final class MigrationServiceConnection implements ServiceConnection {
    public final DataMigrationActivity activity;
    public final MigrationCallback callback;

    public MigrationServiceConnection(DataMigrationActivity activity, MigrationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.info("Connected to data migration service %s", name);
        // Kind 0 of StorageCallable is the one that hands the bound binder to the callback; the
        // returned Disposable is stored in activity.migrationDisposable.
        activity.migrationDisposable = Single.fromCallable(new StorageCallable(0, callback, service))
                .subscribeOn(Schedulers.io())
                .doFinally(() -> activity.unbindService(this))
                .subscribe(done -> Logger2.info("Data migration copy done"), error -> {
                    Logger2.error((Throwable) error, "Data migration failed");
                    // Clearing the hashes means no final copy stays pending after a failed copy.
                    activity.saveHashes(null, null);
                    activity.runOnUiThread(activity::completeMigration);
                });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logged: a disconnect neither cancels a running copy nor completes the migration.
        Logger2.info("Data migration service disconnected: %s", name);
    }
}
