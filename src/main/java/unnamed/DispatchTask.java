/*
 * Runs one deferred step chosen by kind against a single target object, which run casts to the
 * type that step needs. The steps include edge auto-scroll while an item is dragged, delivering a
 * posted value, notifying result listeners, idle handling for a client connection, growing a retry
 * delay, draining a task queue, rebuilding a toolbar menu, running pending data bindings and
 * running a worker into a future. Some steps run the same instance again: kind 0 reposts itself on
 * the next animation frame while scrolling continues, kind 19 resubmits itself to the executor
 * when a task fails, and kind 22 re-runs once the root view attaches.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DispatchTask implements Runnable
{  
    // Selects which deferred task run() performs on the target.
    public final int kind;

    /**
     * Cast in run() to the type that kind expects; a mismatched pair fails with
     * ClassCastException.
     */
    public final Object target;

    public DispatchTask(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    public DispatchTask(ConnectionParams params, TaggedHolder holder) {
        this.target = holder;
        kind = 29;
    }

    @Override
    final public void run() {
        switch (this.kind) {
            case 0: {
                RecyclerItem target = (RecyclerItem) this.target;
                // Acts only while a holder is selected; otherwise the step ends without reposting,
                // which stops the scroll loop.
                if (target.holder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTime = target.lastScrollTime;
                    // lastScrollTime is Long.MIN_VALUE while no scroll is in progress, so elapsed
                    // is 0 on the first frame and then grows from the time scrolling began.
                    long elapsed = lastTime == Long.MIN_VALUE ? 0L : currentTimeMillis - lastTime;
                    RecyclerView.LayoutManager layoutManager = target.recyclerView.getLayoutManager();
                    // bounds is created once and reused; calculateItemDecorationsForChild fills it
                    // with the decoration insets of the dragged view.
                    if (target.bounds == null) {
                        target.bounds = new Rect();
                    }
                    View view = target.holder.itemView;
                    Rect rect = target.bounds;
                    layoutManager.calculateItemDecorationsForChild(view, rect);
                    int scrollX = 0;
                    if (layoutManager.canScrollHorizontally()) {
                        int currentX = (int) (target.startX + target.velocityX);
                        int overflowLeft = currentX - target.bounds.left - target.recyclerView.getPaddingLeft();
                        float dx = target.velocityX;
                        // Scrolling happens only toward the side being moved: startX 50 plus
                        // velocityX -70 puts the left edge at -20, and with no inset or padding
                        // scrollX is -20. Moving right with width 100, currentX 250 and a parent
                        // 300 wide gives 350 - 300 = 50, and a negative result is clamped to 0.
                        if (dx < 0.0f && overflowLeft < 0) {
                            scrollX = overflowLeft;
                        } else if (dx > 0.0f) {
                            int width = target.holder.itemView.getWidth() + currentX + target.bounds.right;
                            int parentWidth = target.recyclerView.getWidth();
                            scrollX = width - (parentWidth - target.recyclerView.getPaddingRight());
                            scrollX = scrollX <= 0 ? 0 : scrollX;
                        }
                    }
                    int scrollY = 0;
                    if (layoutManager.canScrollVertically()) {
                        int currentY = (int) (target.startY + target.velocityY);
                        // Same rule on the vertical axis, using the top and bottom insets and
                        // padding.
                        int overflowTop = (currentY - target.bounds.top) - target.recyclerView.getPaddingTop();
                        float dy = target.velocityY;
                        if (dy < 0.0f && overflowTop < 0) {
                            scrollY = overflowTop;
                        } else if (dy > 0.0f) {
                            int height = target.holder.itemView.getHeight() + currentY + target.bounds.bottom;
                            int parentHeight = target.recyclerView.getHeight();
                            scrollY = height - (parentHeight - target.recyclerView.getPaddingBottom());
                            scrollY = scrollY > 0 ? scrollY : 0;
                        }
                    }
                    // The raw overflow goes through the interpolator together with the view size,
                    // parent size and elapsed time, and its result becomes the actual scroll step.
                    if (scrollX != 0) {
                        RecyclerView parent = target.recyclerView;
                        scrollX = target.interpolator.interpolateOutOfBoundsScroll(parent, target.holder.itemView.getWidth(), scrollX, target.recyclerView.getWidth(), elapsed);
                    }
                    if (scrollY != 0) {
                        RecyclerView parent = target.recyclerView;
                        scrollY = target.interpolator.interpolateOutOfBoundsScroll(parent, target.holder.itemView.getHeight(), scrollY, target.recyclerView.getHeight(), elapsed);
                    }
                    // No overflow on either axis resets the timer and ends the loop by not
                    // reposting.
                    if (scrollX == 0 && scrollY == 0) {
                        target.lastScrollTime = Long.MIN_VALUE;
                        return;
                    }
                    // The start time is recorded only on the first scrolling frame, so elapsed
                    // keeps counting across frames.
                    if (target.lastScrollTime == Long.MIN_VALUE) {
                        target.lastScrollTime = currentTimeMillis;
                    }
                    target.recyclerView.scrollBy(scrollX, scrollY);
                    RecyclerView.ViewHolder selected = target.holder;
                    if (selected != null) {
                        target.bindHolder(selected);
                    }
                    // Removing scrollRunnable and then posting this on the next animation frame
                    // keeps the loop going one frame at a time.
                    target.recyclerView.removeCallbacks(target.scrollRunnable);
                    ViewCompat.postOnAnimation(target.recyclerView, this);
                    return;
                }
                return;
            }
            case 1: {
                LicenseResultListenerStub listener = (LicenseResultListenerStub) this.target;
                RefreshHelper service = listener.helper;
                RefreshRequest callback = listener.callback;
                // completeCheck and then handleServiceError receive the same callback, in that
                // order.
                service.completeCheck(callback);
                RefreshHelper.handleServiceError(listener.helper, listener.callback);
                return;
            }
            case 2: {
                Object pending;
                // The pending value is read and reset to NOT_SET under the data lock. setValue is
                // then called outside the lock.
                PostedValue posted = (PostedValue) this.target;
                synchronized (posted.dataLock) {
                    pending = posted.pendingData;
                    posted.pendingData = PostedValue.NOT_SET;
                }
                posted.setValue(pending);
                return;
            }
            case 3:
                // Does nothing until a result exists; a non-null value goes to the success
                // listeners, otherwise the result's error goes to the error listeners.
                if (((ResultHolder) this.target).result != null) {
                    LoadResult loadResult = ((ResultHolder) this.target).result;
                    Object value = loadResult.value;
                    if (value != null) {
                        ResultHolder resultHolder = (ResultHolder) this.target;
                        synchronized (resultHolder) {
                            // Listeners are copied under the holder's lock before iterating, so a
                            // listener that changes the original list during its callback does not
                            // disturb the loop; the callbacks themselves run while the lock is
                            // held.
                            Iterator it = new ArrayList<>(resultHolder.successListeners).iterator();
                            while (it.hasNext()) {
                                ResultCallback2 callback = (ResultCallback2) it.next();
                                callback.onResult(value);
                            }
                        }
                    } else {
                        Throwable error = loadResult.error;
                        ResultHolder resultHolder = (ResultHolder) this.target;
                        synchronized (resultHolder) {
                            ArrayList listeners = new ArrayList<>(resultHolder.errorListeners);
                            if (!listeners.isEmpty()) {
                                for (Object listener : listeners) {
                                    ((ResultCallback2) listener).onResult(error);
                                }
                            }
                        }
                    }
                }
                return;
            case 4:
                ((ClientConfigHolder) ((LazyCache) this.target).provider).exitIdleMode();
                return;
            case 5: {
                ClientConfigHolder clientConfigHolder = (ClientConfigHolder) this.target;
                // Without an active connection nothing happens.
                if (clientConfigHolder.activeConnection == null) {
                    return;
                }
                // The client is marked closing and set to IDLE before the check below; if the
                // client handle or the session token is still in the registry's in-use set, idle
                // mode is left again at once, and the first match ends the loop.
                clientConfigHolder.setClosing(true);
                Object[] candidates = new Object[2];
                SessionToken sessionToken = clientConfigHolder.sessionToken;
                sessionToken.refresh(null);
                clientConfigHolder.sessionLogger.log(2, "Entering IDLE state");
                clientConfigHolder.stateHolder.setState(SessionState.IDLE);
                candidates[0] = clientConfigHolder.clientHandle;
                candidates[1] = sessionToken;
                TokenRegistry tokenRegistry = clientConfigHolder.tokenRegistry;
                for (int index = 0; index < 2; index++) {
                    Object candidate = candidates[index];
                    if (((Set) tokenRegistry.inUseObjects).contains(candidate)) {
                        clientConfigHolder.exitIdleMode();
                        return;
                    }
                }
                return;
            }
            case 6: {
                ClientConfigHolder owner = ((ChannelHelperImpl) this.target).owner;
                // The timer's state is verified on every run; the resolver is refreshed only while
                // a dispatch is pending.
                owner.timer.verifyState();
                if (owner.pendingDispatch) {
                    owner.resolver.refresh();
                }
                return;
            }
            case 7:
                ((AuthorityChannel) this.target).client.exitIdleMode();
                return;
            case 8: {
                ExecutorCarrier executorCarrier = ((ContextHolder) this.target).carrier;
                AlarmConditionError tagKey = ClientConfigHolder.tagKey;
                // Submits a TerminationRunnable of kind 4 carrying the shared tagKey to the
                // carrier's executor rather than acting on this thread.
                executorCarrier.executor.execute(new TerminationRunnable(4, executorCarrier, tagKey));
                return;
            }
            case 9:
                ((View) this.target).setNestedScrollingEnabled(true);
                return;
            case 10: {
                AtomicBackoff.State retryTask = (AtomicBackoff.State) this.target;
                long delay = retryTask.delay;
                // Doubles the delay, for example 500 to 1000; if 2 * delay overflows to a negative
                // number, max keeps the old delay. compareAndSet stores and logs only when no
                // other thread changed the delay since it was read.
                long max = Math.max(2 * delay, delay);
                AtomicBackoff policy = (AtomicBackoff) retryTask.policy;
                if (policy.delay.compareAndSet(delay, max)) {
                    AtomicBackoff.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{policy.name, Long.valueOf(max)});
                    return;
                }
                return;
            }
            case 11:
                ((ScheduledController) this.target).executor.execute(((ScheduledController) this.target).task);
                synchronized (((ScheduledController) this.target).lock) {
                    ((ScheduledController) this.target).pendingCount = Integer.MAX_VALUE;
                    ((ScheduledController) this.target).processQueue();
                }
                return;
            case 12:
                ((PendingState) this.target).pendingFuture = null;
                if (((PendingState) this.target).condition.isMet()) {
                    ((PendingState) this.target).onConditionMet();
                    return;
                }
                return;
            case 13:
                ((ManagedController) ((ControllerRef) this.target).controller).onScheduled();
                return;
            case 14: {
                ItemHolder itemHolder = (ItemHolder) this.target;
                itemHolder.adapter.release(itemHolder);
                return;
            }
            case 15:
                // The worker is woken only if the core has not been stopped.
                if (!((PresenterCore) this.target).stopped) {
                    ((PresenterCore) this.target).worker.wake();
                    return;
                }
                return;
            case 16: {
                PresenterTask presenterTask = (PresenterTask) this.target;
                PresenterCore core = (PresenterCore) presenterTask.holder.core;
                core.present(presenterTask.args);
                return;
            }
            case 17:
                ((DelegatingNameResolver) this.target).refresh();
                return;
            case 18:
                ((GapCheckingLayout) this.target).checkForGaps();
                return;
            case 19:
                drainQueue();
                return;
            case 20:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 21: {
                final MenuController menuController = (MenuController) this.target;
                final Window.Callback callback = menuController.callback;
                final Menu menu = menuController.getMenu();
                // Item-change dispatch is paused only when the menu is a MenuBuilder, so clearing
                // and refilling it is not reported item by item; the finally block resumes it even
                // if a callback throws.
                MenuBuilder panelMenu = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (panelMenu != null) {
                    panelMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Panel 0 is the options panel; if creating or preparing it returns false, the
                    // menu is left empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (panelMenu != null) {
                        panelMenu.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 22:
                processPendingReferences();
                return;
            case 23:
                ((SettleAnimator) this.target).setDragState(0);
                return;
            case 24:
                ((ScrollStatePager) this.target).setScrollState(0);
                ((ScrollStatePager) this.target).populate();
                return;
            case 25:
                try {
                    // The result goes to the future. Any Throwable from doWork is set on the
                    // future instead of propagating.
                    ListenableWorker.Result result = ((WorkerFuture) this.target).worker.doWork();
                    ((WorkerFuture) this.target).future.set(result);
                    return;
                } catch (Throwable error) {
                    ((WorkerFuture) this.target).future.setException(error);
                    return;
                }
            case 26:
                ((ClientSession) this.target).refreshConnection();
                return;
            case 27: {
                SessionLogger sessionLogger = ((ClientSession) ((ParcelableResultSender) this.target).value).sessionLogger;
                // The disconnect reason names the logger's runtime class.
                sessionLogger.disconnect(sessionLogger.getClass().getName() + " disconnecting because it was signed out.");
                return;
            }
            case 28:
                ((ChannelHolder) this.target).sink.send(new Bundle2(4));
                return;
            default:
                throw null;
        }
    }

    private void drainQueue() {
        // Runs tasks until pollTask returns null. Each poll holds the queue's lock, but the task
        // itself runs outside it, so other threads can add work meanwhile.
        while (true) {
            ScheduledTask task;
            long startNanos;
            TaskQueue taskQueue = (TaskQueue) this.target;
            synchronized (taskQueue) {
                task = taskQueue.pollTask();
            }
            if (task == null) {
                return;
            }
            TaskRecord taskRecord = task.record;
            // A polled task must carry a record; a missing one fails here before the task runs.
            NullChecks.checkNotNull(taskRecord);
            TaskQueue queue = (TaskQueue) this.target;
            // Timing is measured only when FINE logging is on; otherwise startNanos stays -1 and
            // no timing log is written.
            boolean loggable = TaskQueue.logger.isLoggable(Level.FINE);
            if (loggable) {
                startNanos = System.nanoTime();
                ObjectsUtil.logTask(task, taskRecord, "starting");
            } else {
                startNanos = -1L;
            }
            try {
                TaskQueue.runTask(queue, task);
            } catch (Throwable failure) {
                try {
                    // Hand this runner back to the executor before propagating the failure.
                    ReminderBinder binder = queue.executorHolder;
                    ((ThreadPoolExecutor) binder.service).execute(this);
                    // After resubmitting, the failure is rethrown, ending this loop; the finally
                    // block still logs the failed run's duration.
                    throw failure;
                } finally {
                    if (loggable) {
                        ObjectsUtil.logTask(task, taskRecord, "failed a run in " + ObjectsUtil.formatDuration(System.nanoTime() - startNanos));
                    }
                }
            }
            if (loggable) {
                ObjectsUtil.logTask(task, taskRecord, "finished run in " + ObjectsUtil.formatDuration(System.nanoTime() - startNanos));
            }
        }
    }

    /**
     * The binding's rebind step. Its pending flag, its queue of released listeners and its
     * re-attach listener are private to it; its public executePendingBindings runs what is pending
     * once the root view is attached.
     */
    private void processPendingReferences() {
        ViewDataBinding binding = (ViewDataBinding) this.target;
        // If the root is already attached the bindings run now; otherwise a one-shot listener
        // removes itself on attach and calls this method again, which then finds the view
        // attached.
        if (binding.getRoot().isAttachedToWindow()) {
            binding.executePendingBindings();
        } else {
            binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    processPendingReferences();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
