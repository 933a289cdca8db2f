/*
 * Gives each instance one TrackingThreadPool worker taken from a TimeoutScheduler: a queued idle
 * worker if one can be polled, otherwise a new one registered with the scheduler's expiry handler.
 * Actions scheduled here run on that worker and are tracked in tasks. dispose disposes tasks,
 * stamps the worker with an expiry time and offers it back to the scheduler's queue for the next
 * instance.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PooledWorkerScheduler extends NanoTimedExecutor {
   public final AtomicBoolean disposed = new AtomicBoolean();
   public final TimeoutScheduler scheduler;
   public final ScheduledRunnableParent tasks;
   public final TrackingThreadPool worker;

   public PooledWorkerScheduler(TimeoutScheduler scheduler) {
      this.scheduler = scheduler;
      this.tasks = new ScheduledRunnableParent(0);
      TrackingThreadPool worker;
      if (!scheduler.expiryHandler.disposed) {
         while(true) {
            // The loop repeats when poll returns null, which happens if another thread empties the
            // queue between isEmpty and poll.
            if (!scheduler.queue.isEmpty()) {
               worker = (TrackingThreadPool)scheduler.queue.poll();
               if (worker != null) {
                  break;
               }
            } else {
               worker = new TrackingThreadPool(scheduler.threadFactory);
               scheduler.expiryHandler.add(worker);
               break;
            }
         }
      } else {
         // Once the expiry handler is disposed, the shared SHUTDOWN_WORKER is used and no new
         // threads are created.
         worker = CachedIoScheduler.SHUTDOWN_WORKER;
      }

      this.worker = worker;
   }

   @Override
   public final Disposable2 schedule(Runnable action, TimeUnit unit) {
      TrackingThreadPool worker = this.worker;
      ScheduledRunnableParent tasks = this.tasks;
      Disposable2 disposable;
      // After tasks are disposed, schedule hands back EmptyDisposable and the action is not
      // scheduled.
      if (tasks.disposed) {
         disposable = EmptyDisposable.INSTANCE;
      } else {
         disposable = worker.scheduleTracked(action, unit, tasks);
      }

      return disposable;
   }

   @Override
   public final void dispose() {
      // compareAndSet lets the body run at most once, even if dispose is called repeatedly or from
      // several threads.
      if (this.disposed.compareAndSet(false, true)) {
         this.tasks.dispose();
         TimeoutScheduler scheduler = this.scheduler;
         // Example: a timeoutNanos of 60,000,000,000 marks the worker as expiring 60 seconds after
         // it is returned.
         long expiration = System.nanoTime() + scheduler.timeoutNanos;
         TrackingThreadPool worker = this.worker;
         worker.sequence = expiration;
         scheduler.queue.offer(worker);
      }

   }
}
