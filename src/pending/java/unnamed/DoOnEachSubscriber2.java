/*
 * Sits between an upstream subscription and a downstream subscriber, running a side-effect
 * callback for each next, error and completion signal before forwarding it. An after-terminate
 * action runs once the stream ends. A failing callback is turned into an error signal, and the
 * inherited done flag keeps a second terminal signal from reaching downstream. When a fusion mode
 * is active, items are pulled through poll instead, and the same callbacks run there around each
 * dequeued item.
 */
package unnamed;

public final class DoOnEachSubscriber2 extends BaseSubscriber {

    public final ActionRunnable onAfterTerminateAction;
    public final ActionRunnable onCompleteAction;
    public final ValueConsumer onErrorAction;
    public final ValueConsumer onNextAction;

    public DoOnEachSubscriber2(Subscriber subscriber, ValueConsumer onNext, ValueConsumer onError, ActionRunnable onComplete, ActionRunnable onAfterTerminate) {
        super(subscriber);
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onAfterTerminateAction = onAfterTerminate;
    }

    @Override
    public final void onComplete() {
        // The completion callback runs before done is set, so if it throws, onError still sees
        // done false and sends the failure downstream instead of completion; upstream is cancelled
        // first.
        if (!this.done) {
            try {
                this.onCompleteAction.run();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                this.subscription.cancel();
                onError(throwable);
                return;
            }

            this.done = true;

            this.downstream.onComplete();

            // Downstream has already completed, so a failure here goes to Exceptions2.onError
            // instead.
            try {
                this.onAfterTerminateAction.run();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                Exceptions2.onError(throwable);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        Subscriber subscriber = this.downstream;
        // A later terminal signal is not forwarded and goes to Exceptions2.onError.
        if (this.done) {
            Exceptions2.onError(throwable);
            return;
        }
        this.done = true;

        // Set when the error callback itself threw and downstream already received a
        // CompositeException of both failures, so the original error is not sent a second time.
        boolean fatal = false;
        try {
            this.onErrorAction.accept(throwable);
        } catch (Throwable onErrorThrowable) {
            Exceptions.throwIfFatal(onErrorThrowable);
            subscriber.onError(new CompositeException(throwable, onErrorThrowable));
            fatal = true;
        }
        if (!fatal) {
            subscriber.onError(throwable);
        }

        try {
            this.onAfterTerminateAction.run();
        } catch (Throwable fatalThrowable) {
            Exceptions.throwIfFatal(fatalThrowable);
            Exceptions2.onError(fatalThrowable);
        }

    }

    @Override
    public final void onNext(Object object) {
        if (!this.done) {
            Subscriber subscriber = this.downstream;
            // In a fusion mode the item is not delivered here; downstream gets null and pulls
            // items through poll, where the next callback runs.
            if (this.fusionMode != 0) {
                subscriber.onNext(null);
                return;
            }
            try {
                this.onNextAction.accept(object);
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                this.subscription.cancel();
                onError(throwable);
                return;
            }
            subscriber.onNext(object);
        }
    }

    @Override
    public final Object poll() {
        try {
            ValueConsumer onError = this.onErrorAction;
            Object object;
            try {
                // If dequeuing fails, the error callback sees the failure and it is rethrown; if
                // the callback also throws, a CompositeException of both is thrown instead.
                object = this.queue.poll();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                try {
                    onError.accept(throwable);
                } catch (Throwable exception) {
                    CompositeException compositeException = new CompositeException(throwable, exception);
                    throw compositeException;
                }

                Sentinel sentinel = SentinelHolder.INSTANCE;
                if (throwable instanceof Exception) {
                    throw (Exception) throwable;
                }
                throw throwable;
            }

            ActionRunnable actionRunnable = this.onAfterTerminateAction;

            // For each non-null item the next callback runs, followed by the after-terminate
            // action; the finally block runs that action even when the callback fails.
            if (object != null) {
                try {
                    this.onNextAction.accept(object);
                } catch (Throwable throwable2) {
                    try {
                        Exceptions.throwIfFatal(throwable2);

                        try {
                            onError.accept(throwable2);
                        } catch (Throwable exception) {
                            CompositeException compositeException = new CompositeException(throwable2, exception);
                            throw compositeException;
                        }

                        Sentinel sentinel = SentinelHolder.INSTANCE;
                        if (throwable2 instanceof Exception) {
                            throw (Exception) throwable2;
                        }
                        throw throwable2;
                    } finally {
                        actionRunnable.run();
                    }
                }
                actionRunnable.run();
            } else if (this.fusionMode == 1) {
                ActionRunnable tmp2 = this.onCompleteAction;
                tmp2.run();
                ActionRunnable tmp3 = actionRunnable;
                tmp3.run();
            }
            return object;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
