/*
 * An Android service that starts a ForegroundServiceLauncher when it is created and keeps running
 * because onStartCommand returns sticky. The launcher runs in a coroutine launched in the scope
 * ScopeFactory returns for this service's name. The service also owns a main-thread coroutine
 * scope, exposes that scope's context as its own, and cancels the scope in onDestroy. Binding
 * returns a plain Binder, so clients get no methods through it.
 */
package com.torvodor.app.services

import android.app.NotificationManager
import android.app.Service
import android.os.Binder
import android.content.Intent
import android.os.IBinder

import com.torvodor.app.core.App

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import kotlin.coroutines.CoroutineContext

import androidx.core.content.ContextCompat

import unnamed.BleManager
import unnamed.ForegroundServiceLauncher
import unnamed.Logger2
import unnamed.ScopeFactory

class AlarmBLEService : Service(), CoroutineScope {
    companion object {
    }
    private val scope = MainScope() + CoroutineName("AlarmForegroundServiceScope")
    /**
     * CoroutineScope requires this property. Delegating it to scope means coroutines launched on
     * the service run on the main dispatcher and end when scope is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Obtain the app's BLE manager instance
        val bleManager: BleManager = App.appComponent.bluetoothConnection.get() as BleManager

        val manager = ContextCompat.getSystemService(this, NotificationManager::class.java)

        Logger2.logInfo("[BLEM] starting AlarmBleService")
        ScopeFactory.namedScope("AlarmBLEService").launch {
            // The service is passed as both arguments of the launcher.
            ForegroundServiceLauncher(this@AlarmBLEService, this@AlarmBLEService).start()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
        Logger2.logInfo("[BLEM] stopping AlarmBleService")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY
    }
}
