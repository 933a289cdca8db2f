/*
 * Coroutine worker whose body is a BrazeWhitelistDownloadAction created with this job. Scheduling
 * resets the shared retryCount to 0, cancels the job queued under WHITELIST_DOWNLOAD_JOB_TAG, and
 * only then queues a new one under that tag.
 */
package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.BrazeWhitelistDownloadAction
import unnamed.AppClock
import unnamed.Interactor
import unnamed.Logger2
import unnamed.WorkJobs

class DownloadBrazeWhitelist(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {
        const val WHITELIST_DOWNLOAD_JOB_TAG = "download_braze_whitelist_job_tag"
        var retryCount: Int = 0

        @JvmStatic
        fun scheduleWhitelistDownload(context: Context, utcUpdateTime: String) {
            // utcUpdateTime appears only in this log line and is not passed to the job.
            Logger2.info("Scheduling Braze whitelist download job @$utcUpdateTime")
            retryCount = 0
            WorkJobs.cancelUploadJob(context, WHITELIST_DOWNLOAD_JOB_TAG)
            WorkJobs.rescheduleJob(context, DownloadBrazeWhitelist::class.java, true, WHITELIST_DOWNLOAD_JOB_TAG,
                    "Braze whitelist download failure", IllegalArgumentException("Job issues"), 5.toLong(), null)
        }
    }

    lateinit var whitelistRepository: Interactor
    lateinit var whitelistStore: AppClock

    /**
     * The action is cast to the suspend block type that coroutineScope takes. If the action does
     * not implement that function type, the cast throws at run time.
     */
    override suspend fun doWork(): Result = coroutineScope(BrazeWhitelistDownloadAction(this, null) as suspend CoroutineScope.() -> Result)
}
