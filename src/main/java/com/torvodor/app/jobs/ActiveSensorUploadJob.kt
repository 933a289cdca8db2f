/*
 * Coroutine worker that passes its own scope to sensorUpload and returns that Result. Scheduling
 * goes through the companion's single scheduler. The companion flags are process-wide, so every
 * instance of the job shares them.
 */
package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.ActiveSensorUploadScheduler
import unnamed.AppClock
import unnamed.Interactor
import unnamed.ValueProvider

/**
 * Background job that uploads active sensor data.
 */
class ActiveSensorUploadJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {sensorUpload(this)}

    lateinit var sensorDataStore: Interactor
    lateinit var sensorStore: AppClock
    lateinit var sessionRepository: ValueProvider<*>
    lateinit var sensorRepository: ValueProvider<*>

    companion object {
        // @JvmField exposes this and attemptCount to Java as plain static fields, without getters.
        @JvmField
        var uploadInProgress: Boolean = false
        @JvmField
        var attemptCount: Int = 0

        // Built once when the companion initializes, so every schedule call uses the same
        // instance.
        private val scheduler = ActiveSensorUploadScheduler()

        @JvmStatic
        fun schedule(context: Context) {
            scheduler.scheduleUpload(context)
        }
    }

}
