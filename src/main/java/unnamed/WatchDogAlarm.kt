/*
 * Schedules and cancels a broadcast alarm that wakes the Bluetooth watchdog receiver. Both paths
 * build the same PendingIntent, so a cancel matches whatever scheduleWakeup registered.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torvodor.app.core.watchdogs.receivers.WatchDogReceiver

class WatchDogAlarm {
    @JvmField
    var appContext: Context? = null

    @JvmField
    var action: String? = null

    @JvmField
    var wakeIntervalSeconds: Int = 0

    fun scheduleWakeup(context: Context) {
        val pendingIntent: PendingIntent = getWatchdogIntent(context)
        Logger.d("[Watchdog] [WATCHDOG_BLUETOOTH] Waking...")
        // The trigger time is now plus wakeIntervalSeconds in milliseconds. A value of 30 fires
        // the alarm 30000 ms from now, and 0 makes it due at once.
        AppUtils2.scheduleAlarm(
            context,
            "BaseWatchDog.Wake",
            pendingIntent,
            System.currentTimeMillis() + wakeIntervalSeconds * 1000
        )
    }

    companion object {
        @JvmStatic
        fun cancelWatchdog(context: Context) {
            val pendingIntent: PendingIntent = getWatchdogIntent(context)
            Logger.d("[Watchdog] [WATCHDOG_BLUETOOTH] Sleeping...")
            (context.getSystemService("alarm") as AlarmManager).cancel(pendingIntent)
        }

        @JvmStatic
        fun getWatchdogIntent(context: Context): PendingIntent {
            val intent = Intent(context, WatchDogReceiver::class.java)
            intent.setAction("WATCHDOG_BLUETOOTH")
            intent.putExtra(
                "intent-build-identifier",
                "2.13.0"
            )
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
