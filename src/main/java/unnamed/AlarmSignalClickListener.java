/*
 * Handles clicks on the signal-loss settings screen, chosen by the action code given at
 * construction. The activity's menu item supplies both the on/off state and the channel name.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.alarm.activity.AlarmSignalLossSettingsActivity;

/**
 * The signal-loss alarm screen's row clicks, chosen by action: 0 the sound, 1 the channel
 * notification settings, 2 the alarm toggle.
 */
public final class AlarmSignalClickListener implements View.OnClickListener {
    public final AlarmSignalLossSettingsActivity activity;
    public final int action;

    public AlarmSignalClickListener(AlarmSignalLossSettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        AlarmSignalLossSettingsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The activity is passed both as context and as the second argument. The channel
                // is the menu item's localized alarm name.
                PermissionUtils.checkStoragePermissions(activity, activity, activity.getPackageName(), activity.menuItem.getChannelId(activity));
                return;
            case 1:
                PermissionUtils.openChannelNotificationSettings(activity, activity.getPackageName(), activity.menuItem.getChannelId(activity));
                return;
            // Any action other than 0 or 1 toggles the alarm.
            default:
                // showAlarmOff/showAlarmOn flip menuItem.enabled; the stored setting follows it.
                if (activity.menuItem.enabled) {
                    activity.showAlarmOff();
                } else {
                    activity.showAlarmOn();
                }
                // Alarm id 5 is signal loss, as in AlarmSettingClickListener.
                activity.alarmSettings.setAlarmEnabled(5, activity.menuItem.enabled);
                // Runs after the toggle, so the user property records the new state as "true" or
                // "false".
                activity.analytics.setUserProperty("signal_loss_alarm", String.valueOf(activity.menuItem.enabled));
                return;
        }
    }
}
