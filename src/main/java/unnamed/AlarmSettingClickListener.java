/*
 * Routes clicks on the glucose alarm settings screen to one of four actions, chosen by the action
 * code given at construction. Each action works on the owning activity's menu item, alarm
 * controller and analytics. Whether the low or the high alarm is meant is read from the activity's
 * isLowGlucose flag at click time, so the same listener type serves both. Code 0 opens the
 * threshold editor, code 1 runs the sound permission check, code 2 opens the channel's
 * notification settings, and any other code toggles the alarm.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.alarm.activity.AlarmGlucoseSettingsActivity;
import com.torvodor.app.ui.alarm.activity.SetGlucoseAlarmValueActivity;

public final class AlarmSettingClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own cases, and any other value toggles
     * the alarm.
     */
    public final int action;
    public final AlarmGlucoseSettingsActivity activity;

    public AlarmSettingClickListener(AlarmGlucoseSettingsActivity alarmGlucoseSettingsActivity, int i) {
        this.action = i;
        this.activity = alarmGlucoseSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlarmGlucoseSettingsActivity alarmGlucoseSettingsActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = AlarmGlucoseSettingsActivity.noFlags;
                alarmGlucoseSettingsActivity.analytics.createEvent(alarmGlucoseSettingsActivity.isLowGlucose ? "didPress_lowGlucoseAlarmThreshold" : "didPress_highGlucoseAlarmThreshold").log();
                AlarmMenuItem menuItem = alarmGlucoseSettingsActivity.menuItem;
                // Request code 1 tags the threshold editor's result, and the current menu item
                // travels under the MenuItem extra.
                ActivityLauncher.startForResult(new Intent(alarmGlucoseSettingsActivity, SetGlucoseAlarmValueActivity.class).putExtra("MenuItem", menuItem), alarmGlucoseSettingsActivity, 1);
                return;
            case 1:
                int i3 = AlarmGlucoseSettingsActivity.noFlags;
                alarmGlucoseSettingsActivity.analytics.createEvent(alarmGlucoseSettingsActivity.isLowGlucose ? "didPress_lowGlucoseAlarmSound" : "didPress_highGlucoseAlarmSound").log();
                // The channel id is looked up from the menu item on each click and passed with the
                // package name to the storage permission check.
                String f = alarmGlucoseSettingsActivity.menuItem.getChannelId(alarmGlucoseSettingsActivity);
                PermissionUtils.checkStoragePermissions(alarmGlucoseSettingsActivity, alarmGlucoseSettingsActivity, alarmGlucoseSettingsActivity.getPackageName(), f);
                return;
            case 2:
                String f2 = alarmGlucoseSettingsActivity.menuItem.getChannelId(alarmGlucoseSettingsActivity);
                new Intent();
                String packageName = alarmGlucoseSettingsActivity.getPackageName();
                PermissionUtils.openChannelNotificationSettings(alarmGlucoseSettingsActivity, packageName, f2);
                return;
            default:
                // A click flips the alarm: showAlarmOff/showAlarmOn set menuItem.enabled, and the
                // stored setting and analytics follow the new value.
                if (alarmGlucoseSettingsActivity.menuItem.enabled) {
                    alarmGlucoseSettingsActivity.showAlarmOff();
                } else {
                    alarmGlucoseSettingsActivity.showAlarmOn();
                }
                // The summary is read before the toggle is recorded, but it is applied to the menu
                // item only if the signal loss alarm gets switched on below.
                String summary = alarmGlucoseSettingsActivity.getString(AlarmGlucoseSettingsActivity.alarmToneNames[0]);
                boolean enabled = alarmGlucoseSettingsActivity.menuItem.enabled;
                // This string form of the new state feeds the analytics attribute and the two
                // branches below, of which exactly one runs.
                String str = enabled ? "true" : "false";
                // The controller is given 3 for the low alarm and 2 for the high one, following
                // the same isLowGlucose choice as the event names.
                alarmGlucoseSettingsActivity.alarmSettings.setAlarmEnabled(alarmGlucoseSettingsActivity.isLowGlucose ? 3 : 2, enabled);
                Analytics.Event createEvent3 = alarmGlucoseSettingsActivity.analytics.createEvent(alarmGlucoseSettingsActivity.isLowGlucose ? "didToggle_lowGlucoseAlarm" : "didToggle_highGlucoseAlarm");
                createEvent3.putAttribute("toggled_to", str);
                createEvent3.log();
                alarmGlucoseSettingsActivity.analytics.setUserProperty(alarmGlucoseSettingsActivity.isLowGlucose ? "low_glucose_alarm" : "high_glucose_alarm", str);
                // Turning an alarm off also sets its override property to false.
                if (str.equals("false")) {
                    alarmGlucoseSettingsActivity.analytics.setUserProperty(alarmGlucoseSettingsActivity.isLowGlucose ? "low_glucose_alarm_override" : "high_glucose_alarm_override", "false");
                }
                // Turning an alarm on records the channel's current override state instead, read
                // through the controller's app and notification manager for that alarm's channel
                // id.
                if (str.equals("true")) {
                    if (alarmGlucoseSettingsActivity.isLowGlucose) {
                        Analytics analytics = alarmGlucoseSettingsActivity.analytics;
                        GlucoseAlarmController glucoseAlarmController = alarmGlucoseSettingsActivity.alarmSettings;
                        analytics.setUserProperty("low_glucose_alarm_override", String.valueOf(NotificationUtils2.getChannelState(glucoseAlarmController.app, glucoseAlarmController.notificationManager, "lowGlucoseAlarmChannelId").overrideEnabled));
                    } else {
                        Analytics analytics2 = alarmGlucoseSettingsActivity.analytics;
                        GlucoseAlarmController glucoseAlarmController2 = alarmGlucoseSettingsActivity.alarmSettings;
                        analytics2.setUserProperty("high_glucose_alarm_override", String.valueOf(NotificationUtils2.getChannelState(glucoseAlarmController2.app, glucoseAlarmController2.notificationManager, "highGlucoseAlarmChannelId").overrideEnabled));
                    }
                }
                // Turns the signal loss alarm on once, when it is still off.
                if (((Boolean) ((PreferenceWriter) alarmGlucoseSettingsActivity.glucoseAlarmPreferences).store.getValue()).booleanValue()) {
                    // Acts only when the preference flag is true and the signal loss setting is
                    // off; the flag is then written false, so later toggles skip this block while
                    // it stays false.
                    if (!GlucoseAlarmController.settings.signalLossAlarmEnabled) {
                        // 5 is the value passed here for the signal loss alarm, whose two user
                        // properties are set to true with it.
                        alarmGlucoseSettingsActivity.alarmSettings.setAlarmEnabled(5, true);
                        alarmGlucoseSettingsActivity.analytics.setUserProperty("signal_loss_alarm", String.valueOf(true));
                        alarmGlucoseSettingsActivity.analytics.setUserProperty("signal_loss_alarm_override", "true");
                        ((PreferenceWriter) alarmGlucoseSettingsActivity.glucoseAlarmPreferences).setValue(Boolean.FALSE);
                        alarmGlucoseSettingsActivity.menuItem.summary = summary;
                        // The shown dialog is stored in the activity's dialog field, replacing any
                        // earlier reference.
                        alarmGlucoseSettingsActivity.dialog = PassingObjects.Dialog.ok(alarmGlucoseSettingsActivity, 0, R.string.alarm_config_signal_loss_auto_on, 0, DialogHelper.PRIMARY_POOL).show();
                    }
                }
                return;
        }
    }
}
