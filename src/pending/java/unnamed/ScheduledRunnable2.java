/*
 * Runnable that hands the listener, not runnable, to the scheduler's execute each time it runs.
 * The wrapped runnable and delayNanos are read only by toString, which describes the runnable
 * together with its delay.
 */
package unnamed;

public final class ScheduledRunnable2 implements Runnable {
   public final lS0 listener;
   public final long delayNanos;
   public final mS0 scheduler;
   public final Runnable runnable;

   @Override
   public final void run() {
      // Passes the listener; the runnable field is never run here.
      this.scheduler.execute(this.listener);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      String description = this.runnable.toString();
      return EnumSetKt.appendAndToString(builder.append(description).append("(scheduled in SynchronizationContext with delay of "), this.delayNanos, ")");
   }

   public ScheduledRunnable2(mS0 scheduler, lS0 listener, DispatchTask5 runnable, long delayNanos) {
      this.scheduler = scheduler;
      this.listener = listener;
      this.runnable = runnable;
      this.delayNanos = delayNanos;
   }
}
