/*
 * Handles the automatic clearance check broadcast by passing it to every registered glucose alarm
 * controller. An intent rejected by AppUtils2.isValidBuildIntent is logged and then dropped. With
 * no controller in listeners, the broadcast does nothing.
 */
package com.torvodor.app.core.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.ArrayList

import unnamed.AppUtils2
import unnamed.GlucoseAlarmController
import unnamed.Logger

class AutoClearanceCheckAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("Receiver processing ${intent.action}")
        if (!AppUtils2.isValidBuildIntent(intent)) {
            return
        }
        // The presented alarm is taken down once its repeat time has passed with no new trigger.
        listeners.forEach {
            // The time is taken per controller, so each one clears and saves at its own instant.
            // Clearing comes before saving, so the saved state is the state after the clearance.
            val now = GlucoseAlarmController.currentTime()
            it.alarmsController.clearPresentedAlarm(now)
            it.alarmsController.saveState(now)
        }
    }

    companion object {
        /**
         * Static and filled from outside this class, so every receiver instance the system creates
         * sees the same controllers.
         */
        @JvmField
        val listeners = ArrayList<GlucoseAlarmController>()
    }
}
