package com.torvodor.app.core.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.ArrayList

import unnamed.AppUtils2
import unnamed.GlucoseAlarmController
import unnamed.Logger

class SensorExpireCheckAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("Receiver processing ${intent.action}")
        // Intents that fail AppUtils2.isValidBuildIntent are dropped before any listener is
        // notified.
        if (!AppUtils2.isValidBuildIntent(intent)) {
            return
        }

        // Listeners run in list order; an empty list makes this broadcast a no-op.
        expireListeners.forEach { it.sensorExpiredTerminatedTriggered() }
    }

    companion object {
        // Controllers notified when the sensor expiry check alarm fires.
        @JvmField
        val expireListeners = ArrayList<GlucoseAlarmController>()
    }
}
