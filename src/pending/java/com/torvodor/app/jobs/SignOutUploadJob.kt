package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.Interactor
import unnamed.ValueProvider

class SignOutUploadJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * These flags live in the companion, so their values carry over between runs until the process
     * ends.
     */
    companion object {
        internal var signedOut = false
        var retryCount: Int = 0
    }

    override suspend fun doWork(): Result = coroutineScope { signOutUpload() }

    lateinit var sessionStore: ValueProvider<*>
    lateinit var signOutStore: ValueProvider<*>
    lateinit var signOutRepository: Interactor
}
