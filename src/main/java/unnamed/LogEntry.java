/*
 * A mutable log record whose fields are filled in before toString renders it.
 */
package unnamed;

import android.util.Log;

/**
 * One line waiting for the file log; toString is the line written.
 */
public final class LogEntry {
    private static final String LEVELS = "??VDIWEA";

    public String timestamp;
    public int priority;
    public String tag;
    public String message;
    public Throwable throwable;

    @Override
    public String toString() {
        // Priority indexes the level letters: Log.WARN (5) gives 'W' and Log.INFO (4) gives 'I'.
        // Anything outside 0 to 7 gives '?'.
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        String line = timestamp + " " + level + "/" + (tag != null ? tag : "") + ": " + message;
        return throwable != null ? line + "\n" + Log.getStackTraceString(throwable) : line;
    }
}
