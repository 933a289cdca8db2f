/*
 * Error path of the whitelist download: it bumps the job's retry counter, then has WorkJobs
 * reschedule the job class under its tag, with a message and the error.
 */
package unnamed

import android.content.Context
import com.torvodor.app.jobs.DownloadBrazeWhitelist

/** A failed whitelist download is counted and the download job scheduled again under its tag. */
object WhitelistDownloadErrors {
    @JvmStatic
    fun report(job: DownloadBrazeWhitelist.Companion, context: Context, error: Throwable) {
        // The counter lives on the job's companion object, so it carries over between attempts in
        // the same process.
        job.retryCount++
        WorkJobs.rescheduleJob(context, DownloadBrazeWhitelist::class.java, true, DownloadBrazeWhitelist.WHITELIST_DOWNLOAD_JOB_TAG,
                "Braze whitelist download failure", error, 5L, null)
    }
}
