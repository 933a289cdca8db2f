/*
 * Android helpers for runtime permissions and system settings screens. checkStoragePermissions
 * either goes ahead at once, copying alarm sounds and opening a notification channel's settings,
 * or asks for storage permission under request code 13. onStoragePermissionResult handles the
 * answer to that code and opens the same settings whichever way it went.
 * openChannelNotificationSettings picks the channel id by matching a menu label against the alarm
 * strings. The battery-optimization, Do Not Disturb tutorial and Bluetooth-connect helpers stand
 * on their own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;

import kotlin.Unit;

public abstract class PermissionUtils {
    /**
     * True only when a PowerManager is found and the package is not exempt from battery
     * optimizations; a null activity or a missing service gives false.
     */
    public static final boolean isBatteryOptimizationEnabled(Activity activity) {
        PowerManager powManager = activity != null ? ServiceLocator.getService(activity, PowerManager.class) : null;
        String name = activity != null ? activity.getPackageName() : null;
        if (powManager != null) {
            return !powManager.isIgnoringBatteryOptimizations(name);
        }
        return false;
    }

    /**
     * On API 33 and above the legacy read/write storage permissions are not checked and the flow
     * goes on as granted. Below 33 a missing grant leads to a request with code 13, whose answer
     * arrives through onStoragePermissionResult; the granted path continues at once.
     */
    public static final void checkStoragePermissions(Activity activity, Context context, String packageName, String menuItemName) {
        boolean granted;
        boolean readWriteGranted = true;
        NullChecks.checkParam(activity, "activity");
        NullChecks.checkParam(context, "context");
        NullChecks.checkParam(packageName, "packageName");
        if (Build.VERSION.SDK_INT >= 33) {
            granted = true;
        } else {
            // 0 is PackageManager.PERMISSION_GRANTED; one missing permission is enough for the
            // check to fail.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                readWriteGranted = false;
            }
            Logger2.info(StringUtils3.concat("Read/Write Permissions Granted? ", readWriteGranted));
            granted = readWriteGranted;
        }
        if (granted) {
            AppUtils.copyAlarmSounds(context);
            openChannelNotificationSettings(activity, packageName, menuItemName);
        } else if (Build.VERSION.SDK_INT < 33) {
            // Treated as denied when either permission reports -1
            boolean denied = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == -1
                    || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == -1;
            Logger2.info(StringUtils3.concat("Read/Write Permissions Denied? ", denied));
            if (denied) {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE");
                ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                // Code 13 must match the check in onStoragePermissionResult, or the answer is
                // ignored there.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 13);
            }
        }
    }

    /**
     * Acts only for request code 13. Only the first grant result, which is the read permission in
     * the order requested, decides whether alarm sounds are copied, and an empty array counts as
     * denied. The channel settings open in both cases.
     */
    public static final void onStoragePermissionResult(Activity activity, int requestCode, int[] grantResults, String packageName, String menuItemName) {
        NullChecks.checkParam(activity, "activity");
        NullChecks.checkParam(grantResults, "grantResults");
        NullChecks.checkParam(packageName, "packageName");
        if (requestCode == 13) {
            if (grantResults.length != 0 && grantResults[0] == 0) {
                AppUtils.copyAlarmSounds(activity);
            } else {
                Logger2.info("Read/Write Permission Denied.");
            }
            openChannelNotificationSettings(activity, packageName, menuItemName);
        }
    }

    public static final void openDoNotDisturbTutorial(Activity activity) {
        Intent intent = new Intent(activity, DoNotDisturbTutorialActivity.class);
        Logger2.debug("StartingActivity: %s", intent);
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the system settings for one of the app's notification channels. The channel is chosen
     * by comparing menuItemName with the localized alarm labels: a name equal to the
     * alarm_high_glucose string adds highGlucoseAlarmChannelId. A name that matches none adds no
     * channel id, so only the app package is passed.
     */
    public static final void openChannelNotificationSettings(Activity activity, String packageName, String menuItemName) {
        NullChecks.checkParam(activity, "activity");
        NullChecks.checkParam(packageName, "packageName");
        NullChecks.checkParam(menuItemName, "menuItemName");
        Intent intent = new Intent();
        intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        if (menuItemName.equals(activity.getString(R.string.alarm_low_glucose))) {
            intent.putExtra("android.provider.extra.CHANNEL_ID", "lowGlucoseAlarmChannelId");
        }
        if (menuItemName.equals(activity.getString(R.string.alarm_high_glucose))) {
            intent.putExtra("android.provider.extra.CHANNEL_ID", "highGlucoseAlarmChannelId");
        }
        if (menuItemName.equals(activity.getString(R.string.alarm_signal_loss))) {
            intent.putExtra("android.provider.extra.CHANNEL_ID", "signalLossAlarmChannelId");
        }
        if (menuItemName.equals(activity.getString(R.string.alarm_serious_low_glucose))) {
            intent.putExtra("android.provider.extra.CHANNEL_ID", "fixedLowGlucoseAlarmChannelId");
        }
        Logger2.debug("StartingActvity: %s", intent);
        activity.startActivity(intent);
    }

    /**
     * Returns true only when a permission dialog or a settings screen was launched. It returns
     * false when the permission is already granted, below API 31, or with no activity. The
     * caller's requestCode is used both for the permission request and for the settings activity
     * result.
     */
    public static final boolean requestBluetoothConnectPermission(int requestCode, Activity activity) {
        String packageName;
        if (activity != null) {
            packageName = activity.getPackageName();
        } else {
            packageName = null;
        }
        Unit unit = null;
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (ContextCompat.checkSelfPermission(activity.getBaseContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                    return false;
                }
                // When the system says a rationale should be shown, the user is sent to this app's
                // details screen instead of the system dialog.
                if (activity.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_CONNECT")) {
                    Logger2.debug("Redirect to app settings, they have to find the right permission");
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", packageName, null);
                    NullChecks.checkValue(uri, "fromParts(\"package\", packageName, null)");
                    intent.setData(uri);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, requestCode);
                    Logger2.debug("Requested OS permission");
                }
                return true;
            }
            // unit records that an activity was present, so the error below is logged only for a
            // null activity.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Logger2.error("No activity to display dialog");
        }
        return false;
    }
}
