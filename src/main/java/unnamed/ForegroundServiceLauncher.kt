/*
 * Builds the ongoing sensor-status notification for the BLE alarm service and promotes that
 * service to the foreground. start must be called from a coroutine. It builds the notification
 * first, waits 800 ms, then takes the start path that fits the Android version.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.jaldalin.app.cn.R
import com.torvodor.app.services.AlarmBLEService
import com.torvodor.app.ui.HomeActivity
import kotlinx.coroutines.delay

class ForegroundServiceLauncher(
    private val context: Context,
    private val service: AlarmBLEService
) {
    suspend fun start() {
        Logger2.info("Starting foreground service")

        val notificationBuilder = NotificationBuilder(
            context,
            "sensorStatusChannelId"
        ).apply {
            notification.icon = R.drawable.ic_stat_notify_sensor_grey
            contentTitle =
                NotificationBuilder.limitCharSequence(service.getString(R.string.bluetooth_foreground_notification_title))
            setContentText(service.getString(R.string.bluetooth_foreground_notification_message))

            // Tapping the notification opens HomeActivity. FLAG_CANCEL_CURRENT replaces any
            // earlier intent that used request code 0, and Android 12 and later require a
            // mutability flag such as FLAG_IMMUTABLE.
            val intent = PendingIntent.getActivity(
                service,
                0,
                Intent(service, HomeActivity::class.java),
                PendingIntent.FLAG_CANCEL_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )

            contentIntent = intent
        }

        val foregroundNotification = notificationBuilder.build()

        delay(800L)

        // From Android 10 (Q) onward the start goes through CompatUtils; older versions call
        // startForeground directly with notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CompatUtils.startForegroundCompat(service, foregroundNotification)
        } else {
            service.startForeground(
                1,
                foregroundNotification
            )
        }
    }
}
