/*
 * Kind 1 hands the profile write to a new single-thread executor, so run returns at once; each run
 * makes its own executor, and every other kind does nothing.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executors;

/**
 * A job on a context. Kind 1 writes the app's install profile on a background thread.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Executors.newSingleThreadExecutor().execute(() -> ProfileInstaller.writeProfile(context));
        }
    }
}
