/*
 * Keeps a map of named watchdog alarms and drives the one stored under the Bluetooth key. Starting
 * schedules its wakeup, and stopping cancels it. Petting records the reason, cancels the pending
 * alarm and schedules a fresh one. Each operation throws if the key is absent from the map and
 * does nothing if the key maps to null. Both fields must be set before any call, because petting
 * reads the stored context and all three operations read the map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.HashMap;

public final class WatchdogManager {
    public Context context;
    public HashMap watchdogs;

    /**
     * Same as petting, with the event text used as the pet context.
     */
    public final void record(String event) { petWatchdog(event); }

    public final void petWatchdog(String context) {
        HashMap map = (HashMap) this.watchdogs;
        if (map.containsKey("WATCHDOG_BLUETOOTH")) {
            WatchDogAlarm it = (WatchDogAlarm) map.get("WATCHDOG_BLUETOOTH");
            if (it != null) {
                Logger2.info("[Watchdog] [WATCHDOG_BLUETOOTH] Pet received! Context = ".concat(context));
                // Stores the latest pet reason on the alarm under the alarm's own monitor.
                synchronized (it) {
                    it.action = context;
                }
                Context appContext = this.context;
                Intrinsics.checkNotNullParameter(appContext, "context");

                // The pending wakeup is cancelled before a new one is scheduled, and the cancel
                // takes only the context, not this alarm instance.
                WatchDogAlarm.cancelWatchdog(appContext);
                it.scheduleWakeup(appContext);
            }
            return;
        }
        // Goes through sneakyThrow, so callers receive a checked Exception that this method does
        // not declare.
        throw sneakyThrow(new Exception("Watchdog " + map + " doesn't exist"));
    }

    public final void startWatchdog( Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        HashMap map = (HashMap) this.watchdogs;
        if (map.containsKey("WATCHDOG_BLUETOOTH")) {
            WatchDogAlarm it = (WatchDogAlarm) map.get("WATCHDOG_BLUETOOTH");
            if (it != null) {

                it.scheduleWakeup(context);
            }
            return;
        }
        throw sneakyThrow(new Exception("Watchdog " + map + " doesn't exist"));
    }

    public final void stopWatchdog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        HashMap map = (HashMap) this.watchdogs;
        if (map.containsKey("WATCHDOG_BLUETOOTH")) {
            WatchDogAlarm it = (WatchDogAlarm) map.get("WATCHDOG_BLUETOOTH");
            if (it != null) {

                WatchDogAlarm.cancelWatchdog(context);
            }
            return;
        }
        throw sneakyThrow(new Exception("Watchdog " + map + " doesn't exist"));
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
