/*
 * Background task that drains a job's work queue. Each turn dequeues the next work item under the
 * engine's lock, hands its intent to onHandleWork, then marks the item complete under the same
 * lock. The loop ends when there are no job parameters or no queued work left.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

public final class JobWorkTask extends AsyncTask {
    public final ActivityLauncher2 jobService;

    public JobWorkTask(ActivityLauncher2 launcher) {
        super();
        this.jobService = launcher;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] params = (Void[]) objArr;
        while (true) {
            ActivityLauncher2 launcher = this.jobService;
            launcher.engine.getClass();
            SyncJobEngine engine = launcher.engine;
            AppPreferences work = null;
            Object lock;
            lock = engine.lock;
            JobWorkItem dequeueWork = null;
            synchronized (lock) {
                JobParameters jobParameters = engine.jobParams;
                if (jobParameters != null) {
                    dequeueWork = jobParameters.dequeueWork();
                }
            }
            if (dequeueWork != null) {
                // Extras are unparcelled with the service's class loader, so the app's own
                // Parcelable classes can be found.
                dequeueWork.getIntent().setExtrasClassLoader(engine.service.getClassLoader());
                work = new AppPreferences(16, engine, dequeueWork, false);
            }

            // No more queued work
            if (work == null) {
                return null;
            }

            // The lock is not held while the work runs; it is taken only around reads of
            // jobParams.
            this.jobService.onHandleWork(((JobWorkItem) work.payload).getIntent());
            Object obj;
            obj = ((SyncJobEngine) work.source).lock;
            synchronized (obj) {
                JobParameters jobParameters2 = ((SyncJobEngine) work.source).jobParams;
                // If the job parameters are gone by completion time, the item is not completed.
                if (jobParameters2 != null) {
                    jobParameters2.completeWork((JobWorkItem) work.payload);
                }
            }
        }
    }

    @Override
    public final void onCancelled(Object obj) {
        Void result = (Void) obj;
        this.jobService.getClass();
    }

    @Override
    public final void onPostExecute(Object obj) {
        Void result = (Void) obj;
        this.jobService.getClass();
    }
}
