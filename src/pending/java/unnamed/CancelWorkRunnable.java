/*
 * Runnable that, while holding the registry's lock, removes the timer registered for one work id.
 * If that timer was still present, it also removes the id's listener and tells it, as a
 * DelayedWorkHandler, to handle a timeout.
 */
package unnamed;

public final class CancelWorkRunnable implements Runnable {
   public final WorkTaskRegistry manager;
   public final String workId;

   public CancelWorkRunnable(WorkTaskRegistry manager, String workId) {
      this.manager = manager;
      this.workId = workId;
   }

   @Override
   public final void run() {
      synchronized (this.manager.lock) {
         // If the timer is already gone, no listener is touched and only a debug line is logged.
         if ((CancelWorkRunnable)this.manager.timers.remove(this.workId) != null) {
            TimeLimitListener listener = (TimeLimitListener)this.manager.listeners.remove(this.workId);
            if (listener != null) {
               // The listener must be a DelayedWorkHandler; any other TimeLimitListener throws
               // ClassCastException.
               DelayedWorkHandler handler = (DelayedWorkHandler)listener;
               WorkLogger logger = WorkLogger.get();
               Throwable[] errors = new Throwable[0];
               int tagId = DelayedWorkHandler.TAG_ID;
               logger.debug(errors);
               handler.handleTimeout();
            }
         } else {
            WorkLogger.get().debug();
         }
      }
   }
}
