/*
 * Runnable that turns its kind into one fixed action string and sends an empty intent with that
 * action through LocalBroadcastManager. Only receivers registered in this process see it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the home screen, on the main thread, what a sensor notification just changed, through the
 * local broadcasts HomeActivity registers: kind 0 (sensor ready) brings the sensor view up to date,
 * 1 (sensor expired) shows the sensor-ended dialog, 2 and 3 (new sensor activated) dismiss the
 * sensor-ended and sensor-terminated dialogs, 4 (sensor terminated) shows the sensor-terminated
 * dialog.
 */
public final class NotificationRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public NotificationRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String action;
        switch (this.kind) {
            case 0:
                action = "update_bottom_sheet";
                break;
            case 1:
                action = "show_sensor_ended_modal";
                break;
            case 2:
                action = "dismiss_sensor_ended_modal";
                break;
            case 3:
                action = "dismiss_sensor_terminated_modal";
                break;
            // Kind 4 and any unexpected kind both end here, so an unknown kind shows the
            // sensor-terminated dialog.
            default:
                action = "show_sensor_terminated_modal";
                break;
        }
        // LocalBroadcastManager queues the broadcast and delivers it to receivers on the main
        // thread, so run may be called from any thread.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent(action));
    }
}
