/*
 * Fills sensorRepository and sessionRepository from the app component on each run. It then reports
 * the selected sensor through NetworkServiceImpl and records the outcome with
 * ActiveSensorUploadScheduler. Job state 4 follows both the signed-out skip and a sent upload, and
 * state 2 follows a failure.
 */
package com.torvodor.app.jobs

import androidx.work.ListenableWorker.Result
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.types.SAS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ActiveSensorUploadScheduler
import unnamed.Logger2
import unnamed.WorkJobs

/**
 * The active sensor upload: tells the account server which sensor is in use (its serial number in
 * the account's domain data). Nothing is sent while no user is signed in. A failed upload is
 * queued again after the scheduler's growing delay (60 s, doubling up to an hour).
 */
suspend fun ActiveSensorUploadJob.sensorUpload(scope: CoroutineScope): Result {
    with(App.appComponent) {
        sensorRepository = sessionTracker
        sessionRepository = sessionStore
    }
    val scheduler = ActiveSensorUploadScheduler()
    val service = sensorRepository.get() as NetworkServiceImpl
    if (!service.isSignedIn()) {
        Logger2.info("Not signed in, active sensor not uploaded")
        scheduler.updateJobState(applicationContext, 4)
        return Result.success()
    }
    // This is null when no sensor is selected, and the null is still passed to updateActiveSensor.
    val serialNumber = (sessionRepository.get() as SAS).currentlySelectedSensor?.serialNumber
    return try {
        // Runs in the given scope's context with the IO dispatcher, so the blocking call does not
        // hold the caller's thread.
        withContext(scope.coroutineContext + Dispatchers.IO) { service.updateActiveSensor(serialNumber).blockingFirst() }
        Logger2.info("Active sensor %s uploaded", serialNumber)
        scheduler.updateJobState(applicationContext, 4)
        Result.success()
    } catch (throwable: Throwable) {
        Logger2.error(throwable, "Active sensor upload failed")
        scheduler.updateJobState(applicationContext, 2)
        WorkJobs.rescheduleJob(applicationContext, ActiveSensorUploadJob::class.java, true, "active_sensor_upload_tag",
                "ActiveSensorUpload failure", throwable, ActiveSensorUploadJob.attemptCount.toLong(), null)
        ActiveSensorUploadJob.uploadInProgress = false
        // Returning failure stops WorkManager's own retry; the next attempt comes from the job
        // rescheduled above.
        Result.failure()
    }
}
