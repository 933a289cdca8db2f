/*
 * Validates watchdog broadcasts and hands each valid one to WatchDogIntentHandler, launched as a
 * coroutine on the main dispatcher so the handler runs after onReceive has returned.
 */
package com.torvodor.app.core.watchdogs.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AppUtils2
import unnamed.Logger
import unnamed.WatchDogIntentHandler

class WatchDogReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.verbose("[WatchDog][Receiver] Receiver processing intent with name ${intent?.action}")
        // A null intent, or one failing the build check, is dropped after logging.
        if (intent != null) {
            if(AppUtils2.isValidBuildIntent(intent)) {
                CoroutineScope(Job()+ Dispatchers.Main).launch {
                    WatchDogIntentHandler(this@WatchDogReceiver,intent,context)()
                }
            }
        }
    }

}
