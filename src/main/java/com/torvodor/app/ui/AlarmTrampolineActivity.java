/*
 * Handles alarm notification actions without showing any screen of its own. It checks the intent,
 * decodes the notification type and forwards the event to GlucoseAlarmService through
 * enqueueAlarmWork; a tap also opens HomeActivity. Every path ends in finish(), so the activity
 * never stays on screen. Actions and extras are matched by their exact string values, so senders
 * must use the same strings.
 */
package com.torvodor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvodor.app.services.GlucoseAlarmService;
import com.torvodor.app.types.GlucoseNotificationType;

import java.util.EnumMap;

import unnamed.Logger2;

public class AlarmTrampolineActivity extends Activity {

    /**
     * The switch below compares the incoming action against these exact strings, and the same keys
     * are reused on the forwarded intents.
     */
    private static final String ACTION_ALARM_TAPPED = "com.jaldalin.app.cn.action.ALARM_TAPPED";
    private static final String ACTION_ALARM_DISMISSED = "com.jaldalin.app.cn.action.ALARM_DISMISSED";
    private static final String ACTION_ALARM_CLEARED = "com.jaldalin.app.cn.action.ALARM_CLEARED";
    private static final String NOTIFICATION_TYPE = "com.jaldalin.app.cn.extras.NOTIFICATION_TYPE";
    private static final String IS_USER_CLEARED = "com.jaldalin.app.cn.extras.IS_USER_CLEARED";

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();

        // to avoid null pointer exceptions below, return back
        if (action == null) {
            finish();
            return;
        }

        Logger2.info("Processing alarm action: ".concat(action));

        // -1 is the value returned when the extra is missing, so a missing type stops here before
        // deserialization. A sender that really used -1 as a type would also be rejected.
        int rawValue = intent.getIntExtra(NOTIFICATION_TYPE, -1);

        if (rawValue == -1) {
            Logger2.error("Bad NOTIFICATION_TYPE value");
            finish();
            return;
        }
        // Each forwarded intent gets the type through getSerializedValue() instead of copying
        // rawValue.
        GlucoseNotificationType type = GlucoseNotificationType.deserializeValue(rawValue);
        Logger2.info("Type of notification " + type.name());

        // This is where we forward notifications to the alarm service
        switch (action) {
            // A tap both informs the service and takes the user into the app.
            case ACTION_ALARM_TAPPED: {
                EnumMap notificationStates = GlucoseAlarmService.notificationTags;
                // Send to service
                Intent serviceIntent = new Intent(this, GlucoseAlarmService.class);
                serviceIntent.setAction(ACTION_ALARM_TAPPED);
                serviceIntent.putExtra(NOTIFICATION_TYPE, type.getSerializedValue());
                GlucoseAlarmService.enqueueAlarmWork(this, serviceIntent);

                // Start HomeActivity with alarm metadata
                final Intent alarmTappedIntent = new Intent(this, HomeActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK. Together they clear the
                // task that will hold HomeActivity, so it starts as the root, carrying the type
                // extra.
                alarmTappedIntent.setFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                alarmTappedIntent.putExtra(NOTIFICATION_TYPE, type.getSerializedValue());
                startActivity(alarmTappedIntent);
                break;
            }
            // A dismissal only notifies the service; no screen is opened.
            case ACTION_ALARM_DISMISSED: {
                EnumMap notificationStates = GlucoseAlarmService.notificationTags;
                Intent serviceIntent = new Intent(this, GlucoseAlarmService.class);
                serviceIntent.setAction(ACTION_ALARM_DISMISSED);
                serviceIntent.putExtra(NOTIFICATION_TYPE, type.getSerializedValue());
                GlucoseAlarmService.enqueueAlarmWork(this, serviceIntent);
                break;
            }
            // Unlike the other branches, the intent built here targets this activity class and
            // carries IS_USER_CLEARED set to true, yet it is still passed to enqueueAlarmWork.
            case ACTION_ALARM_CLEARED:
                EnumMap notificationStates = GlucoseAlarmService.notificationTags;
                Logger2.info("Creating user cleared intent");
                Intent serviceIntent = new Intent(this, AlarmTrampolineActivity.class);
                serviceIntent.putExtra(NOTIFICATION_TYPE, type.getSerializedValue());
                serviceIntent.putExtra(IS_USER_CLEARED, true);
                serviceIntent.setAction(ACTION_ALARM_CLEARED);
                GlucoseAlarmService.enqueueAlarmWork(this, serviceIntent);
                break;
            // Unknown actions are ignored, but the type has already been decoded and logged by
            // this point.
            default:
                break;
        }

        // Every path that got past the early returns reaches this line, unknown actions included.
        finish();
    }
}
