/*
 * Coroutine worker whose body is a SignOutUploadJobWork created with this job. The companion
 * tracks a run through recordStep. Scheduling first marks the user as not signed out, then
 * replaces the job on signout_upload_tag. retryCount holds the current retry delay in seconds, not
 * a count of attempts.
 */
package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.SignOutUploadJobWork
import unnamed.Interactor
import unnamed.Logger2
import unnamed.ValueProvider
import unnamed.WorkJobs

class SignOutUploadJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    companion object {
        internal var signedOut = false
        /**
         * Holds seconds: 0 before any failure, then a value from 60 up to 3600.
         */
        var retryCount: Int = 0

        /** Seconds before the next sign-out attempt. */
        @JvmStatic
        val retryDelaySeconds: Long
            get() = retryCount.toLong()

        /** Schedules the sign-out upload on signout_upload_tag, replacing a pending one. */
        @JvmStatic
        fun schedule(context: Context, requiresConstraints: Boolean) {
            // Clears signedOut before queuing, so the flag reflects only the run scheduled here.
            recordStep(3)
            WorkJobs.cancelUploadJob(context, "signout_upload_tag")
            WorkJobs.scheduleJob(context, SignOutUploadJob::class.java, requiresConstraints, "signout_upload_tag",
                    "SignOutUploadJob failure", IllegalArgumentException("Job issues"), null)
        }

        /**
         * Steps of a sign-out run: 1 signed out, 2 failed (the delay starts at 60 s and doubles up
         * to 3600 s), 3 scheduled, 4 run ended.
         */
        fun recordStep(step: Int) {
            when (step) {
                // A successful sign-out also resets the delay, so the next failure starts again at
                // 60 s.
                1 -> {
                    signedOut = true
                    retryCount = 0
                }
                // Each failure advances the delay: 0 becomes 60, then 120, 240, 480, 960, 1920.
                // The next doubling, 3840, is capped to 3600, where the delay stays.
                2 -> retryCount = if (retryCount == 0) 60 else minOf(retryCount * 2, 3600)
                3 -> signedOut = false
                // Only logs; step values outside 1 to 4 change nothing.
                4 -> Logger2.info("Sign-out upload run ended; signed out: $signedOut")
            }
        }
    }

    override suspend fun doWork(): Result = coroutineScope(SignOutUploadJobWork(this, null) as suspend CoroutineScope.() -> Result)

    lateinit var sessionStore: ValueProvider<*>
    lateinit var signOutStore: ValueProvider<*>
    lateinit var signOutRepository: Interactor
}
