/*
 * Logs the action of each received broadcast and then asks DataUploadJob to schedule an upload,
 * whatever the action.
 */
package com.torvodor.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.torvodor.app.jobs.DataUploadJob

import unnamed.Logger2

class DataUploadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.logDebug("Received ${intent.action}")
        DataUploadJob.scheduleUpload(context)
    }
}
