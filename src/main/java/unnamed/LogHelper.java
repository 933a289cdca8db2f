/*
 * A single shared instance whose debug writes each message to the Android debug log under the
 * WorkConstraints tag.
 */
package unnamed;

import android.util.Log;

/**
 * Shared debug logger of the background work trackers.
 */
public final class LogHelper {
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper get() {
        return INSTANCE;
    }

    public final void debug(String message) {
        Log.d("WorkConstraints", message);
    }
}
