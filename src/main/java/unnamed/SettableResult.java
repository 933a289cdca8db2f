/*
 * Wraps a TaskCompletion that can be completed once, with either a value or an exception; the
 * second constructor also ties this object to another pending result's completion.
 */
package unnamed;

public final class SettableResult {

  public final TaskCompletion future = new TaskCompletion();

  public SettableResult() {
  }

  public SettableResult(ParcelableResultSender pendingResult) {
    ParcelableResultSender resultHolder = new ParcelableResultSender(this);
    // getClass() is called only to fail fast with NullPointerException when pendingResult is null.
    pendingResult.getClass();
    // The listener wraps a holder of this instance and is added, with a shared executor, to
    // pendingResult's future.
    final ReminderBinder wrapper = new ReminderBinder(resultHolder);
    final TimeFormatHelper executor = ChartDefaults.FORMATTER;
    ((TaskCompletion) pendingResult.value).addListener(executor, wrapper);
  }


  public final void set(Object result) {
    this.future.setValue(result);
  }

  public final void setException(Exception exception) {
    TaskCompletion future = this.future;
    com.google.common.base.Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (future.lock) {
      // Only the first completion counts; a later exception is silently dropped and no listener is
      // notified again.
      if (future.complete) {
        return;
      }
      future.complete = true;
      future.exception = exception;
    }
    // Listeners are notified after the lock is released, so none of them runs while holding it.
    future.listeners.notifyListeners(future);
  }
}
