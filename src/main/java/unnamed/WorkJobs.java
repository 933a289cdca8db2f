/*
 * Builds, enqueues and cancels one-time WorkManager jobs identified by a tag. scheduleJob and
 * rescheduleJob share the same builder steps. Each adds the tag, optionally requires a connected
 * network through DEFAULT_CONSTRAINTS, and passes the packet ids as input data via buildInputData.
 * scheduleJob adds a linear backoff and returns the request even when nothing was enqueued.
 * rescheduleJob adds an initial delay instead and returns null when there is no context.
 * Cancelling uses the same tag, so it reaches every job scheduled under that tag.
 */
package unnamed;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkJobs {
    public static final Constraints DEFAULT_CONSTRAINTS;

    static
    {
        // A connected network and no other requirement.
        DEFAULT_CONSTRAINTS = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * Cancels the Upload job with the given tag.
     */
    public static void cancelUploadJob(Context context, String tag)
    {
        // The tag must be non-null even when the context is null and the call does nothing else.
        Intrinsics.checkNotNullParameter(tag, "tag");
        if(context != null)
        {
            WorkManager workManager = WorkManager.getInstance(context);
            Logger.info(StringUtils3.concat("Canceling upload job [", tag, "]"));
            // The cancel runs on the work manager's task executor, not on the calling thread.
            workManager.cancelAllWorkByTag(tag);
        }
    }

    public static OneTimeWorkRequest scheduleJob(Context context, Class workerClass, boolean requiresConstraints, String tag, String actionContext, IllegalArgumentException exception, int[] packetIds)
    {
        OneTimeWorkRequest workRequest;
        Intrinsics.checkNotNullParameter(tag, "tag");

        // The builder takes the class of the worker to run, and WorkManager creates that worker
        // when the job runs.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
        builder.addTag(tag);

        if(requiresConstraints)
        {
            builder.setConstraints(DEFAULT_CONSTRAINTS);
        }

        // Linear backoff of 10 s; WorkManager keeps the delay within 10 seconds and 5 hours.
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS);
        builder.setInputData(buildInputData(packetIds));
        workRequest = builder.build();

        // enqueue returns an Operation, so the only null case here is a null context. The request
        // is still built, logged and returned in that case.
        if((context != null ? WorkManager.getInstance(context).enqueue(workRequest) : null) == null)
        {
            Logger.warn("Context is null, not enqueueing work.");
        }

        // Null inputs become fixed placeholder text for the log line: a null context string
        // becomes "no error" and a null exception becomes "no throwable".
        actionContext = actionContext == null ? "no error" : actionContext;
        String exceptionString = exception == null ? "no throwable" : exception.getMessage();

        Logger.info(StringUtils3.builder("Schedule job [", tag, "] ").append(workRequest.getId()).append(" ").append(actionContext).append(", ").append(exceptionString).toString());
        return workRequest;
    }

    public static OneTimeWorkRequest rescheduleJob(Context context, Class workerClass, boolean requiresConstraints, String tag, String actionContext, Throwable throwable, long delay, int[] packetIds)
    {
        OneTimeWorkRequest workRequest;
        Intrinsics.checkNotNullParameter(tag, "tag");

        // Without a context, nothing is built or enqueued and the caller receives null.
        if(context != null)
        {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
            builder.addTag(tag);

            if(requiresConstraints)
            {
                builder.setConstraints(DEFAULT_CONSTRAINTS);
            }

            // WorkManager rejects a delay for which now plus delay would overflow a long.
            builder.setInitialDelay(delay, TimeUnit.SECONDS);
            builder.setInputData(buildInputData(packetIds));
            workRequest = builder.build();

            WorkManager.getInstance(context).enqueue(workRequest);

            String throwableMessage = throwable != null ? throwable.getMessage() : null;
            // Only packetIds[0] is logged, so {7, 9} logs 7. A non-null array must hold at least
            // one element, or this line throws.
            Integer packetsSize = packetIds != null ? Integer.valueOf(packetIds[0]) : null;
            Logger.info("Rescheduled job %s in %d seconds (%s %s %d)", workRequest.getId().toString(), Long.valueOf(delay), actionContext, throwableMessage, packetsSize);
        }
        else
        {
            workRequest = null;
        }

        return workRequest;
    }

    public static Data buildInputData(int[] packetIds)
    {
        // Every job built here carries the packet ids under the single key "data", so the worker
        // must read them under that key.
        return new Data.Builder().put("data", packetIds).build();
    }
}
