/*
 * Coroutine dispatcher that routes every dispatched block through one DispatchQueue. It reports
 * dispatch as needed whenever the caller is off the main thread, or the queue is paused and not
 * finished.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;

public final class QueuedDispatcher extends CoroutineDispatcher {
  public final DispatchQueue queue = new DispatchQueue();

  @Override
  public final void dispatch(final CoroutineContext context, final Runnable runnable) {
    this.queue.dispatchAndEnqueue(context, runnable);
  }

  @Override
  public final boolean isDispatchNeeded(final CoroutineContext coroutineContext) {
    // The immediate main dispatcher answers yes off the main thread, so such calls are always
    // queued.
    if (Dispatchers.getMain().getImmediate().isDispatchNeeded(coroutineContext)) {
      return true;
    }
    final DispatchQueue queue = this.queue;
    // Needed only while the queue is paused and not yet finished.
    return !(queue.finished || !queue.paused);
  }
}
