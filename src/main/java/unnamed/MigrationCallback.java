/*
 * Runs off the main thread, started from MigrationServiceConnection. It reads two hash strings and
 * an optional notes URI from the service, copies the notes into the app's files through a cache
 * file, records the hashes on the activity, and then posts completion to the UI thread.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import com.torvodor.app.ui.common.DataMigrationActivity;

import java.io.File;
import java.io.IOException;

/**
 * The copy DataMigrationActivity makes once the old app's migration service is bound. Kind 0 (the
 * initial copy) takes the notes and keeps the old data's hashes, so a final copy stays pending;
 * kind 1 (the final copy) takes the notes again and clears the hashes. Both then finish the
 * migration screen.
 */
public final class MigrationCallback implements DataMigrationCallback {
    public final DataMigrationActivity activity;
    public final int kind;

    public MigrationCallback(DataMigrationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConnected(IDataMigration service) throws IOException, RemoteException {
        // A null service still clears the hashes and completes the migration, so the user is not
        // left on the migration screen.
        if (service == null) {
            Logger2.info("Data migration service gave no binder, nothing to migrate");
            activity.saveHashes(null, null);
        } else {
            // Both hashes are read before any copying, so a copy that throws leaves them unsaved
            // and the exception goes up to the caller.
            String sasSha1 = service.getSasSha1();
            String appSha1 = service.getAppSha1();
            Uri notes = service.getNotesDatabaseUri();
            if (notes != null) {
                // The notes are first copied into the cache as migrated_notes.db and only then
                // merged into apollo.db; the temporary copy is not deleted if either step throws.
                File copied = new File(activity.getCacheDir(), "migrated_notes.db");
                activity.copyUriToFile(notes, copied);
                activity.copyNotes(copied, new File(activity.getFilesDir(), "apollo.db"));
                copied.delete();
            }
            if (kind == 0) {
                activity.saveHashes(sasSha1, appSha1);
            } else {
                activity.saveHashes(null, null);
            }
        }
        // Completion is posted to the UI thread because this method runs on a background thread;
        // every path that does not throw reaches it.
        activity.runOnUiThread(activity::completeMigration);
    }
}
