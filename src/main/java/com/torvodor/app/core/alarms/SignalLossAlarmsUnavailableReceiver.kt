/*
 * Receives the notice that signal loss alarms are unavailable and asks each registered controller
 * to check its alarms. createIntent builds the explicit intent for this receiver, with the action,
 * a build identifier extra and the caller's source. An intent that fails
 * AppUtils2.isValidBuildIntent is logged and dropped.
 */
package com.torvodor.app.core.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.ArrayList

import unnamed.AppUtils2
import unnamed.GlucoseAlarmController
import unnamed.Logger

class SignalLossAlarmsUnavailableReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("Receiver processing ${intent.action}")
        if (!AppUtils2.isValidBuildIntent(intent)) {
            return
        }
        listeners.forEach { it.checkAlarms() }
    }

    companion object {
        @JvmField
        val listeners = ArrayList<GlucoseAlarmController>()

        @JvmStatic
        fun createIntent(context: Context, source: String): Intent {
            // An explicit intent naming this class, so the broadcast is delivered to this receiver
            // only.
            val intent = Intent(context, SignalLossAlarmsUnavailableReceiver::class.java)
            intent.action = "com.torvodor.signal_loss_alarms_unavailable"
            intent.putExtra("intent-build-identifier", "2.13.0")
            // The source is only carried as an extra; onReceive never reads it.
            intent.putExtra("source", source)
            return intent
        }
    }
}
