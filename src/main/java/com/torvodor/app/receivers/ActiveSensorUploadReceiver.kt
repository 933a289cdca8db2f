/*
 * Reacts to any broadcast delivered to it by logging the broadcast's action and scheduling
 * ActiveSensorUploadJob.
 */
package com.torvodor.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.torvodor.app.jobs.ActiveSensorUploadJob

import unnamed.Logger2

class ActiveSensorUploadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.logDebug("Received ${intent.action}")
        ActiveSensorUploadJob.schedule(context)
    }

}
