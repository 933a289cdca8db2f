/*
 * Re-arms the glucose alarm controllers after the device boots. Any other action is logged and
 * ignored. On boot, each registered controller checks its alarms, restarts the signal loss timer
 * and arms the sensor expiry check, in that order.
 */
package com.torvodor.app.core.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.ArrayList

import unnamed.GlucoseAlarmController
import unnamed.Logger

class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.info("Receiver processing ${intent.action}")
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }
        // Alarm manager timers do not survive a reboot: the signal loss and expiry checks are armed again.
        listeners.forEach {
            it.checkAlarms()
            it.alarmsController.stopSignalLossTimer()
            it.alarmsController.startSignalLossTimer()
            it.alarmsController.armSensorExpiryCheck()
        }
    }

    companion object {
        /**
         * Shared by all receiver instances; while it is empty, a boot broadcast only logs.
         */
        @JvmField
        val listeners = ArrayList<GlucoseAlarmController>()
    }
}
