/*
 * Opens the system screen that asks the user to exempt this app from battery optimization when a
 * dialog button is clicked. The target package comes from whichever activity ActivityHolder holds
 * at that moment.
 */
package com.torvodor.app.util.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import timber.log.Timber
import unnamed.ActivityHolder

class BatteryOptimizationDialogListener(private val activityHolder: ActivityHolder): (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // The activity is read at click time, and when it is null the launch below is skipped by
        // the safe call.
        val activity = activityHolder.activity
        val packageName: String? = activity?.packageName
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:$packageName")
        }
        Timber.d("StartingActvity: %s", intent)
        // Request code for the battery optimization result
        activity?.startActivityForResult(intent, 13579)
    }
}
