/*
 * Broadcast receiver that branches on the intent action. Any action other than package-replaced
 * starts the sensor alarm, but only when AppUtils2.isValidBuildIntent accepts the intent.
 * Package-replaced restarts AlarmBLEService when alarms or streaming are enabled in the country
 * config and the app is in streaming mode, then logs a build-type telemetry line.
 */
package com.torvodor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.services.AlarmBLEService;
import com.torvodor.app.services.SensorAlarmService;

import unnamed.AppSetting;
import unnamed.AppUtils2;
import unnamed.Logger2;

public class SensorStatusReceiver extends BroadcastReceiver {

    private static final String CONFIG_BUILD_TYPE_KEY = "build_type";
    private static final String ACTION_MY_PACKAGE_REPLACED = "android.intent.action.MY_PACKAGE_REPLACED";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger2.info("Receiver processing %s", intent.getAction());

        if (!intent.getAction().equals(ACTION_MY_PACKAGE_REPLACED)) {
            if (AppUtils2.isValidBuildIntent(intent))
                SensorAlarmService.startSensorAlarm(context, intent);

        }
        if (intent.getAction().equals(ACTION_MY_PACKAGE_REPLACED)) {
            Logger2.notice("[BLEM] received my_package_replaced");
            // If the app has been updated and alarms or streaming are enabled,
            // start the alarm ble service
            if (App.countryConfig.isEnabled(AppSetting.EnableAlarms) || App.countryConfig.isEnabled(AppSetting.Streaming)) {
                // Both conditions must hold: an enabled country setting alone does not start the
                // service unless App.inStreamingMode is already true.
                if (App.inStreamingMode) {
                    // A failed startService is only logged, so the receiver returns normally and
                    // the telemetry branch below still runs.
                    try {
                        context.startService(new Intent(context, AlarmBLEService.class));
                    } catch (Exception e) {
                        Logger2.error("[BLEM] Failed to start AlarmBLEService");
                    }
                }
            }
        }
        if (intent.getAction().equals(ACTION_MY_PACKAGE_REPLACED)) {
            // The logged value is fixed to release; CONFIG_BUILD_TYPE_KEY only supplies part of
            // the message text.
            String build = "release";
            Logger2.debug("TELEMETRY - Build config " + CONFIG_BUILD_TYPE_KEY + " was: %s", build);
        }
    }
}
