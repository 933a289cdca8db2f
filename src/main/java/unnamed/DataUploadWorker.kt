/*
 * Runs one pass of a background data upload for a DataUploadJob. uploadPendingData fills the job's
 * fields from the app component. uploadIfReady then checks config, sign-in, setup, migration and
 * accountless state and collects data on the IO dispatcher, and sendUpload posts it when the
 * settings store reports true. Send errors become a scheduled retry through reportUploadFailure,
 * other errors are only logged, and a completed run returns success. A sent record sets upload
 * state 1, then either state 4 or another scheduled run, depending on its segmented flag.
 */
package unnamed

import android.app.NotificationManager
import androidx.work.ListenableWorker.Result
import com.google.gson.Gson
import com.torvodor.app.core.App
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.UploadDataSentEntity
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.network.NetworkServiceImpl
import com.torvodor.app.services.UniversalUploadFactory
import com.torvodor.app.types.Analytics
import com.torvodor.app.ui.common.DataMigrationActivity
import com.torvodor.app.upload.UniversalUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadPendingData(job: DataUploadJob): Result {
    Logger2.info("Upload job checking to see if we have work")

    with(App.appComponent) {
        job.uploadFactory = UniversalUploadFactory().also { inject(it) }
    }

    val configStore: AppClock?
    with(App.appComponent) {
        job.uploadRepository = sessionStore
        job.analytics = analytics.get() as Analytics
        job.notificationManager = notificationManager.get() as NotificationManager
        job.databaseHelper = appDatabase.get() as AppDatabase2
        job.dataStore = sessionTracker
        pendingIntentFactory.get() as Gson
        // Kept local rather than stored on the job, and passed to uploadIfReady for the
        // config-file check.
        configStore = penRepository.get() as AppClock?
        job.sessionStore = alarmCoordinator
        job.settingsStore = sensorSetting
    }

    // Errors from the checks or from collecting data are logged and swallowed here, so state 4
    // below is still set.
    try {
        uploadIfReady(job, configStore)
    } catch (throwable: Throwable) {
        Logger2.error("Stack ${throwable.stackTraceToString()}")
    }
    // Sets state 4 after every run, including skipped and failed ones: the upload slot is freed and
    // a failed run's retry delay is kept, so the next failure doubles it.
    UploadJobScheduler.setUploadState(job.applicationContext, 4)
    return Result.success()
}

private suspend fun uploadIfReady(job: DataUploadJob, configStore: AppClock?) {
    val isConfigFilePresent =
        configStore != null && (configStore as DistributionLabelingService).appConfigPrefs.store.hasSavedKey()
    val coordinator = job.dataStore?.get() as Coordinator?
    val userIsLoggedIn =
        coordinator != null && (coordinator as NetworkServiceImpl).isSignedIn()
    // A null setup flag counts as not set up.
    val setupIsComplete = job.sessionStore?.get() as Boolean? ?: false
    val dataMigrationIsNotInProgress =
        !DataMigrationActivity.hasPendingMigration(job.applicationContext)
    // Unlike the four flags above, this one blocks the upload when it is true.
    val xdripIsSendingData = App.contextTracker.isAccountless

    Logger2.debug("configFilePresent: $isConfigFilePresent")
    Logger2.debug("userIsLoggedIn: $userIsLoggedIn")
    Logger2.debug("setupIsComplete: $setupIsComplete")
    Logger2.debug("dataMigrationIsNotInProgress: $dataMigrationIsNotInProgress")

    if (!isConfigFilePresent
        || !userIsLoggedIn
        || !setupIsComplete
        || !dataMigrationIsNotInProgress
        || xdripIsSendingData
    ) {
        return
    }

    // A null helper or a missing record ends the run without logging.
    val dataSentToUpload =
        (job.databaseHelper as NoteDataStore?)?.uploadDataSent
            ?: return

    val data =
        withContext(Dispatchers.IO) { UploadDataCollector(job, dataSentToUpload)() as UniversalUpload? }

    sendUpload(job, data, dataSentToUpload)
}

private fun sendUpload(
    job: DataUploadJob,
    data: UniversalUpload?,
    dataSentToUpload: UploadDataSentEntity
) {
    // Null or empty collected data ends the run with no retry scheduled.
    if (!UniversalUpload.isNotNullAndNotEmpty(data)) {
        Logger2.debug("No data to send")
        return
    }

    Logger2.debug("data: ${data?.toJson()}")

    // A null or false setting skips the send and schedules no retry.
    if (job.settingsStore?.get() == true) {
        Logger2.debug("network is reachable, try and upload")

        // The early returns here, for a missing coordinator, a null response or a null first item,
        // skip both the state updates and the retry.
        val wasSegmented = try {
            val dataStore = job.dataStore?.get() as Coordinator? ?: return
            val response = (dataStore as NetworkServiceImpl).uploadData(data!!, job.applicationContext)
                ?: return
            // blockingFirst holds the calling thread until the response emits.
            if (response.blockingFirst() == null) return
            Logger2.debug("Update complete")
            UploadJobScheduler.setUploadState(job.applicationContext, 1)
            DataUploadJob.onUploadSuccess(job, dataSentToUpload)
            // The segmented flag is read only after a successful send, and it decides the next
            // step below.
            dataSentToUpload.segmented
        } catch (throwable: Throwable) {
            job.reportUploadFailure(throwable)
            return
        }
        try {
            if (wasSegmented) {
                // Segmented data gets another run scheduled, with no error passed.
                UploadJobScheduler.scheduleRetry(job.applicationContext, null)
            } else {
                UploadJobScheduler.setUploadState(job.applicationContext, 4)
            }
        } catch (throwable: Throwable) {
            job.reportUploadFailure(throwable)
        }
    }
}

/**
 * Logs the failure and its cause, then schedules a retry carrying the throwable; errors raised
 * while doing so are logged, not rethrown.
 */
private fun DataUploadJob.reportUploadFailure(throwable: Throwable) {
    try {
        val cause = throwable.cause
        Logger2.debug("Upload failed: ${throwable.message} -> $cause")
        Logger2.error("Stack ${throwable.stackTraceToString()}")
        UploadJobScheduler.scheduleRetry(applicationContext, throwable)
    } catch (throwable: Throwable) {
        Logger2.error("Stack ${throwable.stackTraceToString()}")
    }
}
