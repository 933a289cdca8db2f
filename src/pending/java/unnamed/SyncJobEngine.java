/*
 * JobServiceEngine that ties job start and stop to the service's single AsyncTask. onStartJob
 * stores the parameters and starts a work task only when none exists. onStopJob cancels that task
 * and clears the parameters under the lock.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.os.AsyncTask;

public final class SyncJobEngine extends JobServiceEngine {
    public final Object lock = new Object();
    public final ActivityLauncher2 service;
    public JobParameters jobParams;

    public SyncJobEngine(ActivityLauncher2 service) {
        super(service);
        this.service = service;
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        this.jobParams = params;
        // A second start while a task exists reuses it instead of launching another.
        if (this.service.jobTask == null) {
            this.service.jobTask = new SyncJobWorkTask(this.service);
            this.service.jobTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        // Returning true tells the system the job continues after this method returns.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        AsyncTask task = this.service.jobTask;
        // cancel(false) lets a running background step finish without interrupting the thread.
        if (task != null) task.cancel(false);

        synchronized (lock) {
            this.jobParams = null;
        }
        return true;
    }
}
