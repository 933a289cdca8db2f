/*
 * Handles the dismissal of an error dialog on the sensor scan screen. It logs the dialog title,
 * clears the stored error-dialog-visible flag and, if asked, opens the home screen. For the
 * sensor-terminated and sensor-removed titles it also clears the sensor ready notification. It
 * then clears the static NFC scan channel flag and finishes the scan. The caller must pass a
 * DialogInterface and an Integer, because both arguments are cast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.App;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.ui.HomeActivity;

public final class ErrorDialogClickListener implements TwoArgInvoker {
    public final int titleResId;
    public final ScanSensorFragment host;
    public final Context context;
    public final boolean goHomeOnDismiss;

    public ErrorDialogClickListener(int titleResId, ScanSensorFragment host, androidx.fragment.app.FragmentActivity context, boolean goHomeOnDismiss) {
        super();
        this.titleResId = titleResId;
        this.host = host;
        this.context = context;
        this.goHomeOnDismiss = goHomeOnDismiss;
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        Integer whichInteger = (Integer) which;
        ScanSensorFragment host = this.host;
        int titleResId = this.titleResId;
        Logger2.log("Dismissing error dialog, title: " + AppUtils2.INSTANCE.getStringOrNull(context, titleResId));
        Context context = this.context;
        // The flag is cleared before any navigation, so it is already false when the home screen
        // starts.
        AppPrefs.setErrorDialogVisible(context, false);
        if (goHomeOnDismiss) {
            Logger2.log("Time to go home");
            HomeActivity.Companion.getClass();
            // The home intent is started from the host fragment, using the context that was given
            // to the constructor.
            host.startActivity(HomeIntents.createIntent(context));
        }

        // Every other title leaves the sensor ready notification in place.
        if (titleResId == R.string.error_sensor_terminated_title || titleResId == R.string.error_sensor_removed_title) {
            Logger2.log("Clear the sensor ready notification");
            SensorAlarmService.startSensorAlarm(context, SensorAlarmService.createClearedIntent(context, Boolean.FALSE));
        }

        // App.nfcScanChannelOpen is shared static state, and it is cleared before finishScan runs.
        App.nfcScanChannelOpen = false;
        host.finishScan();
        return null;
    }
}
