/*
 * Turns each log call into a LogEntry and appends it to a synchronized list held in memory. Each
 * entry carries a timestamp, the priority, the tag, the throwable, and the message prefixed with
 * the calling source file's name. The log directory is the app's files folder plus "/logs/". The
 * log method only appends to the list.
 */
package unnamed;

import com.torvodor.app.core.App;

import io.reactivex.rxjava3.disposables.Disposable;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileLogTree extends LogTree {
    public static final DateTimeFormatter LOG_TIMESTAMP_FORMAT;
    public static final DateTimeFormatter FILE_TIMESTAMP_FORMAT;
    public static final LogFileHelper Companion = new LogFileHelper();
    public final List pendingEntries;
    public final String logDirectory;

    public String logFileName;
    public Disposable writeDisposable;

    static {
        // This pattern has no spaces or colons, so it can be used in a file name. The next pattern
        // is the readable form, with a space and colons.
        LOG_TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH_mm_ss");
        FILE_TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    }

    public FileLogTree(App app) {
        super();
        // The trailing slash lets a file name be appended directly to the directory path.
        this.logDirectory = StringUtils3.concat(app.getFilesDir().getAbsolutePath(), "/logs/");
        // The list is synchronized so that log calls from different threads can append at the same
        // time.
        List entries = Collections.synchronizedList(new ArrayList());
        this.pendingEntries = entries;
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        // Prefix the message with the caller's source file name, without extension and at most 20 chars
        String filename = "Unknown";
        // A new exception's stack trace is used to find the caller at frame 5. The check requires
        // more than 6 frames, although only index 5 is read.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        if (stackTrace.length > 6) {
            StackTraceElement element = stackTrace[5];
            String callerFile = element.getFileName();
            if (callerFile != null) {
                if (callerFile.endsWith(".kt")) {
                    // The substring drops the last 3 characters, for example "Foo.kt" with length
                    // 6 becomes substring(0, 3), which is "Foo". The ".java" branch drops 5, so
                    // "Bar.java" becomes "Bar".
                    callerFile = callerFile.substring(0, (callerFile.length() - 1) - 2);
                } else if (callerFile.endsWith(".java")) {
                    callerFile = callerFile.substring(0, (callerFile.length() - 1) - 4);
                }

                // Names longer than 20 characters are cut, so a 25-character name keeps only its
                // first 20.
                filename = callerFile.substring(0, Integer.min(callerFile.length(), 20));
            }
        }

        String timestamp = LogFileHelper.currentTimestamp(false);
        String msg = StringUtils3.concat(filename, " : ", message);
        LogEntry entry = new LogEntry();
        entry.timestamp = timestamp;
        entry.priority = priority;
        entry.tag = tag;
        entry.message = msg;
        entry.throwable = t;
        // Appending is the only action on this path, so a log call never writes to a file itself.
        this.pendingEntries.add(entry);
    }
}
