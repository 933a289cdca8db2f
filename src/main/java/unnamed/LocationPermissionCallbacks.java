/*
 * Routes Android result callbacks that follow a location-permission or battery-optimization
 * request, logging each step and then reacting according to the screen the request came from. Both
 * methods do nothing beyond logging when options has no activity. From the alarm tutorial,
 * handlePermissionsResult can launch the battery-optimization exemption screen with request code
 * 13579, whose outcome comes back through handleActivityResult and leads on to the Do Not Disturb
 * tutorial. Code 2468 marks a return from the app's settings screen and may bring up the
 * alarms-unavailable dialog through a callback carried in options.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LocationPermissionCallbacks {
    /**
     * Handles an activity result; options supplies the activity, the source screen, the alarm
     * controller and the dialog callback, while data is only logged.
     */
    public static final void handleActivityResult(PassingObjects.LocationPermissions options, int requestCode, int resultCode, Intent data) {
        Logger2.debug("Beginning Callbacks#onActivityResult()");
        Logger2.debug("Request Code: %s; Result Code: %s; Intent: %s", Integer.valueOf(requestCode), Integer.valueOf(resultCode), String.valueOf(data));
        Logger2.debug("Correct Codes: DOZE_CODE=13579");
        Activity activity = options.getActivity();
        // Stays null when there is no activity to work with
        Unit result = null;
        if (activity != null) {
            Logger2.debug("Activity is not null; checking against request code");
            // 13579 is the code used when handlePermissionsResult starts the battery-optimization
            // exemption screen.
            if (requestCode == 13579) {
                Logger2.debug("Request code matches DOZE_CODE; continuing");
                // Result codes follow Activity: 0 is RESULT_CANCELED, -1 RESULT_OK and 1
                // RESULT_FIRST_USER; every branch only logs, so the user's choice does not change
                // what happens next.
                switch (resultCode) {
                    case 0:
                        String str = "Changed Doze Settings. User clicked \"No\". Request Code: ";
                        Logger2.info(StringUtils3.builder(str, requestCode, " ; Result Code: ", resultCode, " ; Data: ").append(data).toString());
                        break;
                    case -1:
                        Logger2.info(StringUtils3.builder("Changed Doze Settings. User clicked \"Yes\". Request Code: ", requestCode, " ; Result Code: ", resultCode, " ; Data: ").append(data).toString());
                        break;
                    case 1:
                        Logger2.info(StringUtils3.builder("Changed Doze Settings. Other action performed. Request Code: ", requestCode, " ; Result Code: ", resultCode, " ; Data: ").append(data).toString());
                        break;
                    default:
                        Logger2.info(StringUtils3.builder("Changed Doze Settings. Else condition reached. Request Code: ", requestCode, " ; Result Code: ", resultCode, " ; Data: ").append(data).toString());
                        break;
                }
                // From the alarm tutorial the flow goes on to the Do Not Disturb tutorial whatever
                // the user chose on the battery screen.
                if (options.getSource() == PassingObjects.ActivitySource.ALARM_TUTORIAL_ACTIVITY) {
                    Logger2.debug("Source is AlarmTutorialActivity; showing DND tutorial");
                    PermissionUtils.openDoNotDisturbTutorial(activity);
                }
            }
            if (requestCode == 2468) {
                AlarmsState patchState;
                AlarmAvailability alarmAvailability;
                Logger2.info("User came from app's settings after checking for location permissions. Now showing AU dialog.");
                GlucoseAlarmController alarmsMan = (GlucoseAlarmController) options.getAlarmsMan();
                // A missing controller or patch state leaves availability null, which differs from
                // LOCATION_PERMISSION_DISABLED and so still lets the dialog show.
                if (alarmsMan == null || (patchState = alarmsMan.getPatchState()) == null) {
                    alarmAvailability = null;
                } else {
                    alarmAvailability = patchState.availabilityStatus;
                }
                // The dialog is skipped only while alarms are unavailable because location
                // permission is disabled.
                if (alarmAvailability != AlarmAvailability.LOCATION_PERMISSION_DISABLED) {
                    Function0 showAlarmsUnavailableDialogAccordingToState = options.getShowAlarmsUnavailableDialogAccordingToState();
                    if (showAlarmsUnavailableDialogAccordingToState != null) {
                        showAlarmsUnavailableDialogAccordingToState.invoke();
                    }
                }
            }
            Logger2.debug("Checks complete, continuing");
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Logger2.debug("Activity is null; not performing location permissions checks");
        }
    }

    /**
     * Handles a permission request result; the request code is only logged, and the reaction
     * depends on the grant results and the source screen.
     */
    public static final void handlePermissionsResult(PassingObjects.LocationPermissions options, int requestCode, String[] permissions, int[] grantResults) {
        Logger2.debug("Beginning Callbacks#onRequestPermissionsResult()");
        StringBuilder permissionsText = new StringBuilder("[");
        // Each entry is followed by ", ", so two permissions log as [a, b, ] and an empty array
        // logs as [].
        for (String permission : permissions) {
            permissionsText.append(permission + ", ");
        }
        String permissionsList = permissionsText.append("]").toString();
        StringBuilder grantResultsText = new StringBuilder("[");
        for (int grantResult : grantResults) {
            grantResultsText.append(grantResult + ", ");
        }
        Logger2.debug("Request Code: %s; Permissions: %s; Grant Results: %s", Integer.valueOf(requestCode), permissionsList, grantResultsText.append("]").toString());
        Logger2.debug("Correct Codes: PERMISSION_GRANTED=0");
        Activity activity = options.getActivity();
        Unit result = null;
        if (activity != null) {
            Logger2.debug("Activity is not null; checking against request code");
            Logger2.debug("Request code matches LOCATION_PERMISSION_REQUEST_CODE; continuing");
            // Counts as granted only when exactly one result came back and it equals
            // PERMISSION_GRANTED (0); either way the steps below still run.
            if (grantResults.length == 1 && grantResults[0] == 0) {
                Logger2.info("Location Permissions have been granted");
            } else {
                Logger2.info("Location Permissions have not been granted");
            }
            // From alarm settings the alarms are re-checked through the controller, if one is
            // present; sources other than these two screens only get logging.
            if (options.getSource() == PassingObjects.ActivitySource.ALARMS_SETTINGS_ACTIVITY) {
                GlucoseAlarmController alarmsMan = (GlucoseAlarmController) options.getAlarmsMan();
                if (alarmsMan != null) {
                    alarmsMan.checkAlarms();
                }
            } else if (options.getSource() == PassingObjects.ActivitySource.ALARM_TUTORIAL_ACTIVITY) {
                Logger2.debug("Source is AlarmTutorialActivity; showing the Doze dialog during the tutorial");
                boolean alarmsEnabled = App.countryConfig.isEnabled(AppSetting.EnableAlarms);
                // Next tutorial step: ask for a battery-optimization exemption if optimization is
                // on, otherwise open the Do Not Disturb tutorial when the country config enables
                // alarms, otherwise go to the home screen.
                if (PermissionUtils.isBatteryOptimizationEnabled(activity)) {
                    String packageName = activity.getPackageName();
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + packageName));
                    Logger2.info("StartingActvity: %s", intent);
                    // The result of this request returns to handleActivityResult under code 13579.
                    activity.startActivityForResult(intent, 13579);
                } else if (alarmsEnabled) {
                    PermissionUtils.openDoNotDisturbTutorial(activity);
                } else {
                    Logger2.info("StartingActivity: %s", HomeIntents.createIntent(activity));
                    activity.startActivity(HomeIntents.createIntent(activity));
                }
            }
            Logger2.debug("Checks complete, continuing");
            result = Unit.INSTANCE;
        }
        if (result == null) {
            Logger2.debug("Activity is null; not performing location permissions checks");
        }
    }
}
