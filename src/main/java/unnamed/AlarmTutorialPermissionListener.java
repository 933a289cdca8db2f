/*
 * Runs one of two dialog button actions for the alarm tutorial screen, chosen by the selector
 * fixed at construction: 0 asks for the Bluetooth connect permission, and any other value handles
 * the notification permission. Both paths dismiss the dialog first and log. The first argument
 * must be a DialogInterface or the cast fails, the second is ignored, and invoke returns null in
 * every case.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.torvodor.app.ui.help.AlarmTutorialActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmTutorialPermissionListener implements TwoArgInvoker {
    public final int selector;
    public final AlarmTutorialActivity activity;

    public AlarmTutorialPermissionListener(AlarmTutorialActivity alarmTutorialActivity, int i) {
        this.selector = i;
        this.activity = alarmTutorialActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                DialogInterface dialog = (DialogInterface) obj;
                AlarmTutorialActivity activity2 = this.activity;
                int i = AlarmTutorialActivity.DEFAULT_FLAG;
                activity2.getClass();
                dialog.dismiss();
                Logger2.info("Time to show BLE connect permission");
                PermissionUtils.requestBluetoothConnectPermission(13580, activity2);
                break;
            default:
                DialogInterface dialog2 = (DialogInterface) obj;
                AlarmTutorialActivity activity3 = this.activity;
                int i2 = AlarmTutorialActivity.DEFAULT_FLAG;
                activity3.getClass();
                dialog2.dismiss();
                Logger2.info("Time to show notification connect permission");
                String packageName = activity3.getPackageName();
                // Acts only on API 33 and later, where posting notifications needs a runtime
                // permission, and only while that permission is not granted; on older systems, or
                // once it is granted, nothing happens after the dismissal.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity3.getBaseContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    // When the system reports that a rationale should be shown, the user has
                    // declined before, so this branch opens the app's details page in system
                    // settings instead of prompting again.
                    if (activity3.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        Logger2.debug("Redirect to app settings, they have to find the right permission");
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts = Uri.fromParts("package", packageName, null);
                        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
                        intent.setData(fromParts);
                        // Both the settings screen and the direct request below use request code
                        // 13582, so their outcomes come back to the activity under the same code.
                        activity3.startActivityForResult(intent, 13582);
                        break;
                    } else {
                        String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                        ActivityCompat.requestPermissions(activity3, permissions, 13582);
                        Logger2.debug("Requested OS notification permission");
                        break;
                    }
                }
                break;
        }
        return null;
    }
}
