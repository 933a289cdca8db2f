package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkJobs {
    /**
     * Constraint state applied to every job scheduled with requiresConstraints true; built once,
     * in the static block.
     */
    public static final SyncState DEFAULT_CONSTRAINTS;

    static
    {
        // Later assignments win: status ends as 2, both timestamps -1 and every flag false.
        SyncDetails details = new SyncDetails();
        SyncState state = new SyncState(0);
        state.status = 1;
        state.lastSeenMillis = -1L;
        state.lastSentMillis = -1L;
        new HashSet<>();
        state.enabled = false;
        state.paused = false;
        state.status = 2;
        state.active = false;
        state.verified = false;
        state.details = details;
        state.lastSeenMillis = -1L;
        state.lastSentMillis = -1L;
        DEFAULT_CONSTRAINTS = state;
    }

    /**
     * Cancels the Upload job with the given tag.
     */
    public static void cancelUploadJob(Context context, String tag)
    {
        // tag must be non-null; a null context skips the cancel without logging.
        Intrinsics.checkNotNullParameter(tag, "tag");
        if(context != null)
        {
            WorkScheduler workManager = WorkScheduler.getInstance(context);
            Logger.info(StringUtils3.concat("Canceling upload job [", tag, "]"));
            // The cancel runs on the scheduler's task executor, not on the calling thread.
            WorkCancelTask job = new WorkCancelTask(workManager, tag, 1);
            workManager.taskExecutor.execute(job);
        }
    }

    public static JobRequest scheduleJob(Context context, Class workerClass, boolean requiresConstraints, String tag, String actionContext, IllegalArgumentException exception, int[] packetIds)
    {
        JobRequest workRequest;
        Intrinsics.checkNotNullParameter(tag, "tag");

        // The tag is what cancelUploadJob matches against, so both must use the same string.
        DB builder = new DB(workerClass);
        ((HashSet)builder.e).add(tag);

        if(requiresConstraints)
        {
            ((JobSpec)builder.b).constraints = DEFAULT_CONSTRAINTS;
        }

        TimeUnit toTimeUnit = TimeUnit.SECONDS;
        builder.c = true;

        JobSpec spec = (JobSpec)builder.b;
        spec.backoffPolicy = 1;
        // The delay is fixed at 10 s = 10,000 ms, already the lower bound, so neither clamp below
        // changes it.
        long millis = toTimeUnit.toMillis(10L);
        int unusedSize = JobSpec.STATE_COUNT;

        // Keep the backoff delay within 10 seconds and 5 hours
        if(millis > 18000000L)
        {
            Logger3.getInstance().warnOutOfRange();
            millis = 18000000L;
        }

        if(millis < 10000L)
        {
            Logger3.getInstance().warnOutOfRange();
            millis = 10000L;
        }

        spec.backoffDelayMillis = millis;
        JobData data = buildInputData(packetIds);
        ((JobSpec)builder.b).inputData = data;
        workRequest = builder.g();

        // With a null context the request is still built and returned, only not enqueued.
        if((context != null ? WorkScheduler.getInstance(context).enqueue(workRequest) : null) == null)
        {
            Logger.warn("Context is null, not enqueueing work.");
        }

        // The placeholders apply only to the log line.
        actionContext = actionContext == null ? "no error" : actionContext;
        String exceptionString = exception == null ? "no throwable" : exception.getMessage();

        Logger.info(StringUtils3.builder("Schedule job [", tag, "] ").append(workRequest.id).append(" ").append(actionContext).append(", ").append(exceptionString).toString());
        return workRequest;
    }

    /**
     * delay is in seconds and becomes the initial delay in ms; unlike scheduleJob, a null context
     * returns null without building anything.
     */
    public static JobRequest rescheduleJob(Context context, Class workerClass, boolean requiresConstraints, String tag, String actionContext, Throwable throwable, long delay, int[] packetIds)
    {
        JobRequest workRequest;
        Intrinsics.checkNotNullParameter(tag, "tag");

        if(context != null)
        {
            DB builder = new DB(workerClass);
            ((HashSet)builder.e).add(tag);

            if(requiresConstraints)
            {
                ((JobSpec)builder.b).constraints = DEFAULT_CONSTRAINTS;
            }

            TimeUnit toTimeUnit = TimeUnit.SECONDS;
            ((JobSpec)builder.b).initialDelayMillis = toTimeUnit.toMillis(delay);

            long currentTime = System.currentTimeMillis();
            // Rejects a delay for which now plus delay would overflow a long.
            if(Long.MAX_VALUE - currentTime <= ((JobSpec)builder.b).initialDelayMillis)
            {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }

            JobData data = buildInputData(packetIds);
            ((JobSpec)builder.b).inputData = data;
            workRequest = builder.g();

            WorkScheduler.getInstance(context).enqueue(workRequest);

            String throwableMessage = throwable != null ? throwable.getMessage() : null;
            // Logs the first packet id, so a non-null packetIds must hold at least one element.
            Integer packetsSize = packetIds != null ? Integer.valueOf(packetIds[0]) : null;
            Logger.info("Rescheduled job %s in %d seconds (%s %s %d)", workRequest.id.toString(), Long.valueOf(delay), actionContext, throwableMessage, packetsSize);
        }
        else
        {
            workRequest = null;
        }

        return workRequest;
    }

    /**
     * Wraps packetIds under the "data" key as job input and validates it before returning.
     */
    public static JobData buildInputData(int[] packetIds)
    {
        DialogHolder dialogHolder = new DialogHolder("data", packetIds);
        JobDataBuilder builder = new JobDataBuilder(2);
        builder.put(dialogHolder.value, (String)dialogHolder.key);
        JobData build = new JobData(builder.values);
        JobData.validate(build);
        return build;
    }
}
