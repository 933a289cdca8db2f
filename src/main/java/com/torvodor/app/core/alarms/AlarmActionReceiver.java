/*
 * Turns alarm notification broadcasts into work for GlucoseAlarmService. onReceive reads the
 * intent action and an optional serializable notification type. For each of the three recognised
 * actions it builds a service intent with the same action and type and hands it to
 * enqueueAlarmWork. The tap action also brings HomeActivity to the front with that type, and any
 * other action does nothing.
 */
package com.torvodor.app.core.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvodor.app.services.GlucoseAlarmService;
import com.torvodor.app.types.GlucoseNotificationType;
import com.torvodor.app.ui.HomeActivity;

public class AlarmActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action cannot be routed, so it is dropped before the extra is
        // read.
        if (action == null) {
            return;
        }
        GlucoseNotificationType notificationType = null;
        // When the extra is absent the type stays null and is forwarded as null; an extra of
        // another class would throw ClassCastException at the cast.
        if (intent.getSerializableExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE") != null) {
            notificationType = (GlucoseNotificationType) intent.getSerializableExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE");
        }
        switch (action) {
            case "com.jaldalin.app.cn.action.ALARM_TAPPED": {
                Intent serviceIntent = new Intent(context, GlucoseAlarmService.class);
                serviceIntent.setAction("com.jaldalin.app.cn.action.ALARM_TAPPED");
                serviceIntent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", notificationType);
                GlucoseAlarmService.enqueueAlarmWork(context, serviceIntent);
                Intent homeIntent = new Intent(context, HomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // activity; CLEAR_TASK with it clears the existing task before HomeActivity
                // starts.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", notificationType);
                context.startActivity(homeIntent);
                break;
            }
            case "com.jaldalin.app.cn.action.ALARM_DISMISSED": {
                Intent serviceIntent = new Intent(context, GlucoseAlarmService.class);
                serviceIntent.setAction("com.jaldalin.app.cn.action.ALARM_DISMISSED");
                serviceIntent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", notificationType);
                GlucoseAlarmService.enqueueAlarmWork(context, serviceIntent);
                break;
            }
            case "com.jaldalin.app.cn.action.ALARM_CLEARED": {
                Intent serviceIntent = new Intent(context, GlucoseAlarmService.class);
                serviceIntent.setAction("com.jaldalin.app.cn.action.ALARM_CLEARED");
                serviceIntent.putExtra("com.jaldalin.app.cn.extras.NOTIFICATION_TYPE", notificationType);
                GlucoseAlarmService.enqueueAlarmWork(context, serviceIntent);
                break;
            }
            default:
                break;
        }
    }
}
