/*
 * Schedules the license check work job when a broadcast arrives, unless updating the check type to
 * JOB_SCHEDULED reports true.
 */
package com.torvodor.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvodor.app.jobs.CheckType
import com.torvodor.app.jobs.LicenseCheckJob
import timber.log.Timber
import unnamed.WorkJobs

/**
 * Receiver that schedules a LicenseCheckJob.
 */
class LicenseCheckReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        var checkType = CheckType.RESET
        // Scheduling happens only when this call returns false; a true result just logs and
        // returns.
        if (!LicenseCheckJob.updateCheckType(CheckType.JOB_SCHEDULED)) {
            Timber.d("LicenseCheck scheduling job")
            // RESET is stored before the old job is cancelled and a new one is queued.
            LicenseCheckJob.updateCheckType(checkType)
            // Work under the same tag is cancelled first, then the new job is scheduled under that
            // tag.
            WorkJobs.cancelUploadJob(
                context,
                "license_check_tag"
            )
            WorkJobs.scheduleJob(
                context, LicenseCheckJob::class.java, false, "license_check_tag",
                "LicenseCheck failure", null, null
            )
        } else {
            Timber.d("Skipping license check scheduling because job already running")
        }
    }
}
