/*
 * WorkManager coroutine worker whose doWork runs accountProfileUpdate() inside a coroutine scope
 * and returns its Result. The three lateinit fields must be assigned before anything reads them;
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.Interactor
import unnamed.ValueProvider

class AccountProfileUpdateJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {}

    override suspend fun doWork(): Result = coroutineScope { accountProfileUpdate() }

    lateinit var profileStore: Interactor
    lateinit var accountRepository: ValueProvider<*>
    lateinit var profileRepository: ValueProvider<*>
}
