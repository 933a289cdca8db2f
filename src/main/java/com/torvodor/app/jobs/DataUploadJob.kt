/*
 * Coroutine worker that hands itself to uploadPendingData and returns that Result. The companion
 * holds the outcome handlers. On success, the sent marks are saved and the upload notification is
 * cancelled. On a build failure, the marks are logged and a retry is scheduled. The job instance
 * carries the stores, factory, notification manager, database and analytics that these handlers
 * read. uploadInProgress and retryCount are process-wide state shared by every instance.
 */
package com.torvodor.app.jobs

import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.torvodor.app.core.App
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.UploadDataSentEntity
import com.torvodor.app.services.EventLogService
import com.torvodor.app.services.UniversalUploadFactory
import com.torvodor.app.types.Analytics
import java.sql.SQLException
import kotlinx.coroutines.coroutineScope
import unnamed.AppDatabase2
import unnamed.Logger2
import unnamed.UploadJobScheduler
import unnamed.uploadPendingData
import unnamed.ValueProvider

class DataUploadJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {
        /**
         * NOTIFICATION_ID and NOTIFICATION_TAG together identify the notification that
         * onUploadSuccess cancels, so a notification must be posted with both to be removed there.
         */
        const val NOTIFICATION_ID = 1001
        const val NOTIFICATION_TAG = "DataUpload"

        @JvmField
        var uploadInProgress: Boolean = false
        @JvmField
        var retryCount: Int = 0

        @JvmStatic
        fun scheduleUpload(context: Context) {
            UploadJobScheduler.scheduleUpload(context)
        }

        /**
         * Handle successful upload response - update high water marks and context counter
         */
        internal fun onUploadSuccess(job: DataUploadJob, uploadDataSentEntity: UploadDataSentEntity) {
            // Only the recording and the database write are guarded. A SQLException is logged and
            // reported with code 500, and the notification is still cancelled afterwards.
            try {
                Logger2.info("NewYu Successful upload, finished updating = ${uploadDataSentEntity.sentId}")
                UploadDataSentEntity.recordSuccess(uploadDataSentEntity)
                val databaseHelper = job.databaseHelper
                // When no database is attached, the marks are not persisted and no context event
                // is counted.
                if (databaseHelper != null) {
                    Logger2.info("Now updating DB with new high water marks")
                    // The flag is cleared before saving, so the stored row no longer requests a
                    // forced upload.
                    uploadDataSentEntity.forceUpload = false
                    (databaseHelper as NoteDataStore).uploadDataSentDao.createOrUpdate(uploadDataSentEntity)
                    // Counts one event per successful save of the marks.
                    App.contextTracker.countEvent(1)
                }
            } catch (e: SQLException) {
                Logger2.error(e, "Failed to save upload info")
                EventLogService.requestLogError(job.applicationContext, 500)
            }

            // Cancel the upload notification
            job.notificationManager?.cancel(NOTIFICATION_TAG, NOTIFICATION_ID)
        }

        /**
         * The collected rows could not be built into an upload: the marks are logged and the
         * upload is tried again after the retry delay.
         */
        internal fun handleCreateFailure(job: DataUploadJob, uploadDataSentEntity: UploadDataSentEntity) {
            Logger2.error("Upload could not be created")
            UploadDataSentEntity.logSentIds(uploadDataSentEntity)
            // The retry reason is always this fresh IllegalStateException, not an error from the
            // build.
            UploadJobScheduler.scheduleRetry(job.applicationContext, IllegalStateException("Upload not created"))
        }
    }

    lateinit var settingsStore: ValueProvider<*>
    lateinit var sessionStore: ValueProvider<*>
    lateinit var dataStore: ValueProvider<*>
    lateinit var uploadRepository: ValueProvider<*>
    lateinit var uploadFactory: UniversalUploadFactory
    var notificationManager: NotificationManager? = null
    var databaseHelper: AppDatabase2? = null
    internal var analytics: Analytics? = null

    override suspend fun doWork(): Result = coroutineScope { uploadPendingData(this@DataUploadJob) }

    /**
     * Always reports code 500. The sas_error event is logged only if analytics is set and
     * createEvent returns an event. For example, type "Timeout" with message "read" gives
     * "Timeout: read"; a null message gives "Timeout: null".
     */
    internal fun logSasError(type: String, exception: Throwable) {
        EventLogService.requestLogError(applicationContext, 500)
        // A local copy lets the null check smart-cast the mutable property.
        val analytics = analytics
        if (analytics != null) {
            val event = analytics.createEvent("sas_error")
            if (event != null) {
                event.putAttribute("exception_type", type + ": " + exception.message)
                event.log()
            }
        }
    }
}
