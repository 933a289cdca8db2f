/*
 * Logs an exception's message together with a caller-supplied note through Logger2.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoTrackCrashLogger {
    public static final NoTrackCrashLoggerCompanion Companion = new NoTrackCrashLoggerCompanion();
    /**
     * msg must be non-null. The exception must be non-null too, because its message is read
     * directly.
     */
    public static final void recordException(Exception exception, String str) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(str, "msg");
        Logger2.log("NoTrack recordException %s, %s", exception.getMessage(), str);
    }
}
