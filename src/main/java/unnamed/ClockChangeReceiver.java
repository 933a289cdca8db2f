/*
 * On every broadcast, updates the alarm status of each GlucoseAlarmController in the static
 * listeners list, reading the current time once per controller.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class ClockChangeReceiver extends BroadcastReceiver {
    public static final ArrayList listeners = new ArrayList();

    @Override
    public final void onReceive(Context context, Intent intent) {
        for (GlucoseAlarmController next : (ArrayList<GlucoseAlarmController>) listeners) {
            final long now = GlucoseAlarmController.currentTime();
            next.alarmsController.updateStatus(now, null);
        }
    }
}
