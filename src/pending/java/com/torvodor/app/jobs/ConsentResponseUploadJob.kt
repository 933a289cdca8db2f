package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.ValueProvider

class ConsentResponseUploadJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {
        /**
         * These arrays are parallel: retryCounts[i] and uploadedFlags[i] belong to uploadTags[i],
         * so keep their lengths and order matched.
         */
        internal val uploadTags = arrayOf("hipaa_upload_tag", "rwe_upload_tag", "pen_upload_tag")
        private val retryCounts = intArrayOf(0, 0, 0)
        internal val uploadedFlags = booleanArrayOf(false, false, false)
    }

    lateinit var consentRepository: ValueProvider<*>
    lateinit var consentStore: ValueProvider<*>

    override suspend fun doWork(): Result = coroutineScope { consentResponseUpload() }
}
