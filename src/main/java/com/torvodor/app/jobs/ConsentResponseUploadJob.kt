package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.ConsentUploadType
import unnamed.ValueProvider
import unnamed.WorkJobs

class ConsentResponseUploadJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {
        /**
         * These arrays are parallel: retryCounts[i] and uploadedFlags[i] belong to uploadTags[i],
         * so keep their lengths and order matched.
         */
        internal val uploadTags = arrayOf("hipaa_upload_tag", "rwe_upload_tag", "pen_upload_tag")
        internal val retryCounts = intArrayOf(0, 0, 0)
        internal val uploadedFlags = booleanArrayOf(false, false, false)

        /**
         * Queues the upload of one consent answer under the type's tag, replacing one still
         * queued. The job gets the type, the answer and whether the stored answer is to be sent
         * instead as its input numbers.
         */
        @JvmStatic
        fun schedule(context: Context, type: ConsentUploadType, accepted: Boolean, useStoredAnswer: Boolean) {
            val index = type.ordinal
            uploadedFlags[index] = false
            WorkJobs.cancelUploadJob(context, uploadTags[index])
            WorkJobs.scheduleJob(context, ConsentResponseUploadJob::class.java, true, uploadTags[index],
                    "consent response upload", null,
                    intArrayOf(index, if (accepted) 1 else 0, if (useStoredAnswer) 1 else 0))
        }
    }

    lateinit var consentRepository: ValueProvider<*>
    lateinit var consentStore: ValueProvider<*>

    override suspend fun doWork(): Result = coroutineScope { consentResponseUpload() }
}
