/*
 * Holds what the ForegroundTask steps need (context, work definition, worker, foreground notifier
 * and executor) and exposes future. run completes future itself or passes this object, with an
 * inner future, to those steps.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;

public final class WorkForegroundRunnable implements Runnable {
  public static final int DEFAULT_FLAGS;

  public final Context context;
  public final WorkResultFuture future = new WorkResultFuture();
  public final ListenableWorker worker;
  public final ForegroundNotifier foregroundUpdater;
  public final WorkDefinition workSpec;
  public final LazyPenDetails taskExecutor;

  static {
    DEFAULT_FLAGS = 0;
    Logger3.tagWithPrefix("WorkForegroundRunnable");
  }

  public WorkForegroundRunnable(
          Context context,
          WorkDefinition workSpec,
          ListenableWorker worker,
          WorkForegroundNotifier foregroundUpdater,
          LazyPenDetails taskExecutor) {

    this.context = context;
    this.workSpec = workSpec;
    this.worker = worker;
    this.foregroundUpdater = foregroundUpdater;
    this.taskExecutor = taskExecutor;
  }

  /**
   * Completes the future at once unless the work is flagged and the readiness check fails;
   * in that case two follow-up steps run on the task executor.
   */
  @Override
  public final void run() {
    // The fast path covers work whose enabled flag is false and any case where
    // SystemState.isReady() is true; both complete future with null.
    if (!workSpec.enabled || SystemState.isReady()) {
      future.set(null);
      return;
    }

    final WorkResultFuture innerFuture = new WorkResultFuture();
    final TaskQueueExecutor executor = (TaskQueueExecutor) taskExecutor.executor;
    // The kind 0 task is queued first; the kind 1 task runs as a listener on the same executor
    // once innerFuture completes.
    executor.execute(new ForegroundTask(this, innerFuture, 0));
    innerFuture.addListener(new ForegroundTask(this, innerFuture, 1), executor);
  }
}
