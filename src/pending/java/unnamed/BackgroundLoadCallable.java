/*
 * Runs one of two background jobs chosen by the constructor. Kind 0 passes a JsonReader and a
 * bounds string to ArchiveReader.read. Kind 1 runs a LoaderTask's loader on the calling thread and
 * hands its result to deliverResult.
 */
package unnamed;

import android.os.Binder;
import android.util.JsonReader;

import java.util.concurrent.Callable;

public final class BackgroundLoadCallable implements Callable {
    public final int kind;
    public Object arguments;
    public final Object target;

    public BackgroundLoadCallable(JsonReader arguments, String bounds) {
        this.kind = 0;
        this.arguments = arguments;
        this.target = bounds;
    }

    public BackgroundLoadCallable(LoaderTask task) {
        this.kind = 1;
        this.target = task;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return ArchiveReader.read((JsonReader) arguments, (String) target, true);
            default:
                LoaderTask loaderTask = (LoaderTask) this.target;
                // Set before any work, so started stays true even if loading throws.
                loaderTask.started.set(true);
                Object obj = null;
                try {
                    // 10 is Android's background thread priority, lowering this thread for the
                    // load.
                    android.os.Process.setThreadPriority(10);
                    final Void[] params = (Void[]) this.arguments;
                    obj = loaderTask.loader.onLoadInBackground();
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // On failure the task is flagged failed and still gets deliverResult before
                    // the exception propagates, with null if the load threw. Each path delivers
                    // exactly once.
                    try {
                        loaderTask.failed.set(true);
                        throw e;
                    } finally {
                        loaderTask.deliverResult(obj);
                    }
                }
                loaderTask.deliverResult(obj);
                return obj;
        }
    }
}
