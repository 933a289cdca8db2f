/*
 * Enum of the causes that AlarmsController.updateStatus can report, plus the dialog that each
 * cause builds through DialogFactory2. updateStatus sets only AVAILABLE,
 * NOTIFICATIONS_ARE_DISABLED, BLUETOOTH_IS_DISABLED, SIGNAL_LOSS_DURATION_IS_TOO_LONG,
 * NO_ACTIVE_SENSOR_WITH_ALARMS_SUPPORT or MULTIPLE_CAUSES. The dialog's text and buttons follow
 * from the value.
 */
package unnamed;

import android.app.Activity;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.PassingObjects;

/**
 * Availability state of alarms. Every value except AVAILABLE names a cause.
 */
public enum AlarmAvailability implements DialogFactory2 {
    AVAILABLE,
    MULTIPLE_CAUSES,
    NOTIFICATIONS_ARE_DISABLED,
    BLUETOOTH_IS_DISABLED,
    SIGNAL_LOSS_DURATION_IS_TOO_LONG,
    INTERNAL_NOTIFICATION_STATE_WRONG,
    NO_ACTIVE_SENSOR_WITH_ALARMS_SUPPORT,
    LOCATION_PERMISSION_DISABLED,
    SOUNDS_AND_VIBRATION_OFF,
    DND_OVERRIDE_FOR_SERIOUS_LOW_ALARM_DISABLED,
    BATTERY_OPTIMIZATION_ON,
    BLUETOOTH_CONNECT_IS_DISABLED,
    WARMUP_TRANSITION;

    public boolean isAvailable() {
        return this == AVAILABLE;
    }

    @Override
    public int getErrorIcon() {
        // 0 is no resource id, so AVAILABLE gets no icon, while every cause shows the warning
        // drawable.
        return isAvailable() ? 0 : R.drawable.ic_dialog_warning;
    }

    /**
     * The alarms-unavailable dialog for this cause (none while alarms are available): OK runs
     * [ok]; where the phone's settings can mend the cause, "Settings" runs [settings] and the
     * dialog can be cancelled with [cancel].
     */
    @Override
    public PassingObjects.Dialog.Generic makeDialog(Activity activity, Provider ok, Provider cancel, Provider settings) {
        // The values fall into three groups. Sound-off and the serious-low override each get their
        // own message with OK. Five settings-related causes get Settings and Cancel. Every other
        // value, MULTIPLE_CAUSES included, gets the generic check-settings text with OK.
        switch (this) {
            case AVAILABLE:
                // A null result means there is no dialog to show.
                return null;
            case SOUNDS_AND_VIBRATION_OFF:
                return PassingObjects.Dialog.ok(activity, R.string.alarms_unavailable_title, R.string.alarms_unavailable_turn_sound_on, getErrorIcon(), (d, w) -> ok.invoke());
            case DND_OVERRIDE_FOR_SERIOUS_LOW_ALARM_DISABLED:
                return PassingObjects.Dialog.ok(activity, R.string.alarms_unavailable_title, R.string.alarms_unavailable_serious_low, getErrorIcon(), (d, w) -> ok.invoke());
            case NOTIFICATIONS_ARE_DISABLED:
            case BLUETOOTH_IS_DISABLED:
            case LOCATION_PERMISSION_DISABLED:
            case BATTERY_OPTIMIZATION_ON:
            case BLUETOOTH_CONNECT_IS_DISABLED:
                // This variant takes no icon, and its two buttons run settings and cancel. ok is
                // not called for these causes.
                return PassingObjects.Dialog.settingsCancel(activity, R.string.alarms_unavailable_title, R.string.alarms_tutorial_check_settings, (d, w) -> settings.invoke(), (d, w) -> cancel.invoke());
            default:
                return PassingObjects.Dialog.ok(activity, R.string.alarms_unavailable_title, R.string.alarms_tutorial_check_settings, getErrorIcon(), (d, w) -> ok.invoke());
        }
    }
}
