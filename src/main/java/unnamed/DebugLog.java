/*
 * Forwards a message to Timber's debug level; no instances can be made.
 */
package unnamed;

import timber.log.Timber;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }
}
