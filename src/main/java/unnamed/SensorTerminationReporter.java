/*
 * Records that a sensor has ended. Under a class-wide lock it may raise a one-time
 * early-termination notification and alarm, then queues a sensor-ended transient entity for upload
 * unless that serial was already recorded. The serial last recorded is kept in shared preferences
 * under last_logged_sensor_ended and guards both steps against repeats. A null sensor or database
 * makes the call do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.torvodor.app.core.App;
import com.torvodor.app.database.NoteDataStore;
import com.torvodor.app.database.TransientEntity;
import com.torvodor.app.jobs.DataUploadJob;
import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.upload.SensorEndedEvent;

import java.sql.SQLException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SensorTerminationReporter {
    public static void reportSensorEnded(Context context, AppDatabase2 uploaderDatabase, Sensor sensor, boolean sendAlarms, Boolean isEarlyTerm) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (sensor == null || uploaderDatabase == null) {
            return;
        }

        // The lock keeps the read of last_logged_sensor_ended and its later write in one step, so
        // two concurrent reports for one sensor cannot both insert an entity.
        synchronized (SensorTerminationReporter.class) {
            Boolean ended = isEarlyTerm;
            // An explicit isEarlyTerm takes priority; null falls back to the sensor's own
            // getEndedEarly().
            boolean notifyCloud = ended != null ? ended.booleanValue() : sensor.getEndedEarly();

            String sensorSerial = sensor.getSerialNumber();
            Intrinsics.checkNotNullExpressionValue(sensorSerial, "sensor.serialNumber");
            
            AppPrefs.setLastLateJoinSerial(context, sensorSerial);
            
            InfoSheetSettings.Companion.getClass();
            NewInfoBottomSheetHelper.clearNewInfo(context, true);

            SharedPreferences prefs = LifecycleScopes.getSharedPreferences(context, false);
            String lastLoggedEnded = prefs != null ? prefs.getString("last_logged_sensor_ended", "") : null;
            // When the preferences are missing the value is null and is replaced by "None", so the
            // comparisons below never see null.
            if (lastLoggedEnded == null) {
                lastLoggedEnded = "None";
            }

            // The notification path needs all of these: an early end, the EarlyTerminationAlarm
            // setting enabled, a BLE or scan early-termination flag, a serial that differs
            // (case-sensitively) from the last recorded one, and no notification already pending.
            if (notifyCloud && App.countryConfig.isEnabled(AppSetting.EarlyTerminationAlarm)) {
                if (App.bleEarlyTerminated || App.scanEarlyTerminated) {
                    Logger2.log("Might Report that a sensor terminated early (via BLE) if " + sensor.getSerialNumber() + " != [" + lastLoggedEnded + "]");
                    
                    if (!lastLoggedEnded.equals(sensor.getSerialNumber())) {
                        if (!PrefsReader.isNeedSensorTerminatedNotification(context)) {
                            if (App.bleEarlyTerminated) {
                                Logger2.log("Report that a sensor terminated early (via BLE) generate dialog, notification [" + sendAlarms + "]");
                            } else {
                                Logger2.log("Report that a sensor terminated early (via NFC) generate dialog, notification [" + sendAlarms + "]");
                            }
                            
                            // Marking the notification as pending keeps later calls from repeating
                            // the dialog and alarm until that flag is reset.
                            AppPrefs.setNeedSensorTerminatedNotification(context, true);

                            if (sendAlarms) {
                                int defaultFlags = SensorAlarmService.defaultFlags;
                                Intent serviceIntent = new Intent(context, SensorAlarmService.class)
                                        .setAction("com.jaldalin.app.cn.action.SENSOR_TERMINATED");
                                SensorAlarmService.startSensorAlarm(context, serviceIntent);
                                Logger2.log("sensorAlarmService sensorIsExpired intent was " + new Intent(context, SensorAlarmService.class).setAction("com.jaldalin.app.cn.action.SENSOR_TERMINATED"));
                            }
                        }
                    }
                }
            }

            // This check ignores case, unlike the one above. A serial that was already recorded
            // stops here, after any notification step but before a second entity is inserted.
            if (StringsKt.equals(sensor.getSerialNumber(), lastLoggedEnded, true)) {
                Logger2.log("Already reported [" + lastLoggedEnded + "]");
                return;
            }

            try {
                // The first two flags are opposites: notifyCloud true gives (false, true,
                // uniqueId), and false gives (true, false, uniqueId).
                TransientEntity transientEntity = SensorEndedEvent.Companion.createTransientEntity(!notifyCloud, notifyCloud, sensor.getUniqueId());
                ((NoteDataStore) uploaderDatabase).insertTransient(transientEntity);

                String logMsg = "";
                if (sensor.getEndedEarly()) {
                    logMsg = "Sensor Terminated Early";
                }
                Logger2.log("Sensor Terminated Transient Entity " + sensor.getSerialNumber() + " Event" + logMsg);

                String sensorSerialForPrefs = sensor.getSerialNumber();
                SharedPreferences prefs2 = LifecycleScopes.getSharedPreferences(context, false);
                SharedPreferences.Editor edit = prefs2 != null ? prefs2.edit() : null;
                if (edit != null) {
                    // The serial is stored only after the insert succeeds. On SQLException the
                    // preferences stay unchanged, so a later call for the same sensor tries again.
                    edit.putString("last_logged_sensor_ended", sensorSerialForPrefs);
                    edit.apply();
                }

                DataUploadJob.Companion.scheduleUpload(context);
            } catch (SQLException e) {
                Logger2.logError("Error creating transient entity: " + e.getMessage());
            }
        }
    }
}
