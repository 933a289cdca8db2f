/*
 * Two static RxJava error consumers, one for each stage of the file-log stream. Each writes its
 * own message and the throwable to the system log under the FileLogTree tag.
 */
package unnamed;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handlers of the file-logging stream. They write to the system log, not to Logger2: the
 * stream that failed is the one that writes Logger2's file.
 */
public final class LogErrorHandlers {
    public static final Consumer<Throwable> onIntervalError = e -> Log.e("FileLogTree", "Log write interval failed", e);
    public static final Consumer<Throwable> onWriteError = e -> Log.e("FileLogTree", "Writing the log file failed", e);

    private LogErrorHandlers() {
    }
}
