/*
 * Schedules a background sensor upload job and tracks its state in two static fields on
 * ActiveSensorUploadJob, uploadInProgress and attemptCount. scheduleUpload first asks
 * updateJobState to claim the in-progress flag (state 3). Only if the flag was free does it mark
 * the start (state 1), cancel work under the tag and schedule a new job. A failure (state 2) grows
 * the backoff count, and a finished job (state 4) clears both fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ActiveSensorUploadJob;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveSensorUploadScheduler {
    public final void scheduleUpload(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Account-less mode returns before any job state is touched, so the flag and count stay as
        // they were.
        if (App.contextTracker.isAccountless()) {
            Logger2.info("Skipping active sensor upload, in account-less mode");
        } else if (!updateJobState(context, 3)) {
            Logger2.info("Varnel Scheduling active sensor upload job");
            updateJobState(context, 1);
            WorkJobs.cancelUploadJob(context, "active_sensor_upload_tag");
            WorkJobs.scheduleJob(context, ActiveSensorUploadJob.class, true, "active_sensor_upload_tag", "ActiveSensorUpload failure", null, null);
        } else {
            Logger2.info("Skipping active sensor upload scheduling because job already running");
        }
    }

    /**
     * Takes a state from 1 to 4 and shifts it to 0 to 3 by subtracting one; any other value throws
     * NoWhenBranchMatchedException. Locks only this scheduler instance.
     */
    public final synchronized boolean updateJobState(Context context, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(context, "context");
        int i3 = i - 1;
        if (i3 == 0) {
            ActiveSensorUploadJob.uploadInProgress = true;
            // A nonzero count means a failure streak was in effect, so the UI is told the status
            // changed before the count resets to 0.
            if (ActiveSensorUploadJob.attemptCount != 0) {
                Logger2.info("Notify UI it may need to update icons");
                context.sendBroadcast(new Intent("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE"));
            }
            ActiveSensorUploadJob.attemptCount = 0;
            Logger2.info("Clear retry count %d", 0);
            return true;
        } else if (i3 != 1) {
            if (i3 != 2) {
                if (i3 == 3) {
                    Logger2.info("Job upload done");
                    ActiveSensorUploadJob.uploadInProgress = false;
                    ActiveSensorUploadJob.attemptCount = 0;
                    return true;
                }
                throw new kotlin.NoWhenBranchMatchedException();
            } else if (ActiveSensorUploadJob.uploadInProgress) {
                Logger2.warn("Job already in progress");
                return true;
            } else {
                ActiveSensorUploadJob.uploadInProgress = true;
                return false;
            }
        } else {
            // Retry value starts at 60 and doubles on each failure, capped at 3600
            i2 = ActiveSensorUploadJob.attemptCount;
            // Only the first failure of a streak broadcasts; later failures go 60, 120, 240, 480,
            // 960, 1920, then 3840 is cut to 3600 and every further failure stays at 3600.
            if (i2 == 0) {
                ActiveSensorUploadJob.attemptCount = 60;
                context.sendBroadcast(new Intent("com.jaldalin.app.cn.action.UPLOAD_STATUS_CHANGE"));
            } else {
                ActiveSensorUploadJob.attemptCount = i2 * 2;
                if (ActiveSensorUploadJob.attemptCount > 3600) {
                    ActiveSensorUploadJob.attemptCount = 3600;
                }
            }
            Logger2.info("Varnel Update retry count %d", Integer.valueOf(ActiveSensorUploadJob.attemptCount));
            return true;
        }
    }
}
