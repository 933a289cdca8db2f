/*
 * Coordinates one data upload job and its retry backoff through two static fields on
 * DataUploadJob: an in-progress flag and a retry delay in seconds. setUploadState is a small state
 * machine over states 1 to 4. scheduleUpload claims the slot with state 3 and, if it was free,
 * clears the delay with state 1 before cancelling and rescheduling the tagged job. scheduleRetry
 * grows the delay with state 2 and reschedules the job with it. Both entry points do nothing in
 * account-less mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.DataUploadJob;
import kotlin.jvm.internal.Intrinsics;

public final class UploadJobScheduler {

    // Returns false only when a new upload job is free to start.
    public static boolean setUploadState(Context context, int state) {
        synchronized (UploadJobScheduler.class) {
            // Each ordinal changes the shared static fields on DataUploadJob, and this method runs
            // under the class lock.
            Intrinsics.checkNotNullParameter(context, "context");
            // States map to cases by subtracting one: 1 clears the delay, 2 grows it, 3 claims the
            // slot, 4 releases it; any other value throws.
            switch (state - 1) {
                case 1:
                    // Backoff starts at 60 seconds, then doubles and caps at 3600: 60, 120, 240,
                    // 480, 960, 1920, then 3840 is cut to 3600. A broadcast goes out only on the
                    // first step from zero.
                    if (DataUploadJob.retryCount == 0) {
                        DataUploadJob.retryCount = 60;
                        Intent i = new Intent("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE");
                        context.sendBroadcast(i);
                    } else {
                        int i = DataUploadJob.retryCount;
                        DataUploadJob.retryCount = i * 2;
                        if (DataUploadJob.retryCount > 60 * 60) {
                            DataUploadJob.retryCount = 60 * 60;
                        }
                    }

                    return true;
                case 2:
                    if (DataUploadJob.uploadInProgress) {
                        Logger2.e("Job already in progress");
                        return true;
                    }
                    DataUploadJob.uploadInProgress = true;
                    DataUploadJob.retryCount = 0;
                    Logger2.e("We are good to go");
                    return false;
                case 3:
                    Logger2.a("Job upload done");
                    // Releases the slot; a retry delay stays until an upload goes through.
                    DataUploadJob.uploadInProgress = false;
                    return true;
                case 0:
                    DataUploadJob.uploadInProgress = true;
                    // The broadcast is sent only when a delay was pending, so listeners learn that
                    // the retry state has been cleared.
                    if (DataUploadJob.retryCount != 0) {
                        Logger2.a("Notify UI it may need to update icons");
                        Intent i2 = new Intent("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE");
                        context.sendBroadcast(i2);
                    }

                    DataUploadJob.retryCount = 0;
                    Logger2.a("Clear retry delay %d", DataUploadJob.retryCount);
                    return true;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
    }

    public static void scheduleRetry(Context context, Throwable t) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(App.contextTracker.isAccountless()) {
            Logger2.a("In account-less mode, don't schedule job");
            return;
        }

        setUploadState(context, 2);
        Logger2.a("Data upload retry delay of %d seconds", new Object[]{DataUploadJob.retryCount});
        // When no throwable is given, the job is rescheduled with no delay, though the stored
        // delay has still been grown.
        long delay = DataUploadJob.retryCount;
        WorkJobs.rescheduleJob(context, DataUploadJob.class, true, "data_upload_job_tag", "uploadMeasurements(data) failure", t, t == null ? 0L : delay, null);
    }

    public static void scheduleUpload(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(App.contextTracker.isAccountless()) {
            Logger2.a("In account-less mode, don't schedule job");
            return;
        }

        // Proceeds only when state 3 reports the slot was free; otherwise a job is already running
        // and nothing is scheduled.
        if (!setUploadState(context, 3)) {
            setUploadState(context, 1);
            Logger2.a("Scheduling data upload job");
            WorkJobs.cancelUploadJob(context, "data_upload_job_tag");
            WorkJobs.scheduleJob(context, DataUploadJob.class, true, "data_upload_job_tag", "DataUploadJob failure", new IllegalArgumentException("Job issues"), null);
            return;
        }
    }
}
