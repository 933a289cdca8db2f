/*
 * Reactive Streams subscription that sends the elements of an array to a subscriber, with
 * backpressure, cancellation and synchronous fusion. request adds demand to the inherited counter,
 * which get and addAndGet read and update, and emission starts only when BaseChain.add returns 0.
 * An unbounded request takes the fast path, and any other amount takes the demand-counting slow
 * path. A null element ends the stream with a NullPointerException. In fused mode the downstream
 * pulls items itself through poll, isEmpty and clear, which all share the index field.
 */
package unnamed;

public final class ArraySubscription extends QueueSubscriptionBase {
    public final Object[] array;
    public final Subscriber downstream;
    /**
     * This is the next array position to emit or poll. The slow path saves it here when demand
     * runs out, so a later request resumes from it.
     */
    public int index;
    /**
     * The field is volatile so that a cancel from another thread is seen by the emitting loop at
     * its next check.
     */
    public volatile boolean cancelled;
    // 0: the downstream is a ConditionalSubscriber that may reject items
    public final int fusionMode;

    public ArraySubscription(Subscriber downstream, Object[] array, int mode) {
        super();
        this.fusionMode = mode;
        this.array = array;
        this.downstream = downstream;
    }

    /**
     * Used only for an unbounded request. It emits every remaining element without counting demand
     * and checks for cancellation before each element.
     */
    public final void emitFastPath() {
        int mode = fusionMode;

        switch (mode) {
            case 0:
                Object[] objArray0 = this.array;
                int length0 = objArray0.length;
                ConditionalSubscriber downstream0 = (ConditionalSubscriber) this.downstream;
                int i0 = this.index;
                while (i0 != length0) {
                    if (cancelled)
                        return;

                    Object value0 = objArray0[i0];
                    if (value0 == null) {
                        downstream0.onError(new NullPointerException("array element is null"));
                        return;
                    }
                    // The tryOnNext result is ignored here because demand is unbounded.
                    downstream0.tryOnNext(value0);
                    i0++;
                }
                // Completion is not sent if cancel arrived during the last element.
                if (!cancelled)
                    downstream0.onComplete();
                return;
            default:
                Object[] objArray = this.array;
                int length = objArray.length;
                Subscriber subscriber = this.downstream;
                int i = this.index;
                while (i != length) {
                    if (cancelled)
                        return;

                    Object value = objArray[i];
                    if (value == null) {
                        subscriber.onError(new NullPointerException("array element is null"));
                        return;
                    }
                    subscriber.onNext(value);
                    i++;
                }
                if (!cancelled)
                    subscriber.onComplete();

                return;
        }
    }

    /**
     * Emits up to requested items, then reads the counter again. If more demand has arrived, it
     * keeps going. Otherwise it saves index, subtracts what it emitted, and returns once the
     * remainder is 0. Example: request(3) on a 5-element array emits 3 items, get() still returns
     * 3, index is stored as 3 and addAndGet(-3) gives 0, so the method returns. A later request(2)
     * resumes at index 3.
     */
    public final void emitSlowPath(long requested) {
        switch (fusionMode) {
            case 0:
                {
                    Object[] objArray = this.array;
                    int length = objArray.length;
                    int i = this.index;
                    ConditionalSubscriber conditional = (ConditionalSubscriber) this.downstream;
                    while (true) {
                        long emitted = 0L;
                        while (true) {
                            if (emitted != requested && i != length) {
                                if (!cancelled) {
                                    Object value = objArray[i];
                                    if (value != null) {
                                        // A rejected item still moves the index forward but does
                                        // not count toward demand, so a rejection does not use up
                                        // a request.
                                        if (conditional.tryOnNext(value)) {
                                            emitted += 1L;
                                        }
                                        i++;
                                        continue;
                                    }
                                    // The error is the terminal signal, and the method returns
                                    // without calling onComplete.
                                    conditional.onError(new NullPointerException("array element is null"));
                                }
                            } else if (i == length) {
                                if (!cancelled) {
                                    conditional.onComplete();
                                }
                            } else {
                                // Demand added by concurrent request calls shows up in this read,
                                // so the loop can continue without returning.
                                requested = get();
                                if (emitted != requested) {
                                    continue;
                                }
                                this.index = i;
                                // Only the emitted count is subtracted, which keeps any demand
                                // that arrived after the read above. A nonzero result restarts the
                                // outer loop with emitted set back to 0.
                                requested = addAndGet(-emitted);
                                if (requested != 0L) {
                                    break;
                                }
                            }
                            return;
                        }
                    }
                }
            default:
                {
                    Object[] objArray = this.array;
                    int length = objArray.length;
                    int i = this.index;
                    Subscriber subscriber = this.downstream;
                    while (true) {
                        long emitted = 0L;
                        while (true) {
                            if (emitted != requested && i != length) {
                                if (!cancelled) {
                                    Object value = objArray[i];
                                    if (value != null) {
                                        // A plain subscriber cannot reject an item, so every item
                                        // sent counts toward demand.
                                        subscriber.onNext(value);
                                        emitted += 1L;
                                        i++;
                                        continue;
                                    }
                                    subscriber.onError(new NullPointerException("array element is null"));
                                }
                            } else if (i == length) {
                                if (!cancelled) {
                                    subscriber.onComplete();
                                }
                            } else {
                                requested = get();
                                if (emitted != requested) {
                                    continue;
                                }
                                this.index = i;
                                requested = addAndGet(-emitted);
                                if (requested != 0L) {
                                    break;
                                }
                            }
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public final void cancel() {
        // This only sets the flag. The emit loops see it and stop before the next element.
        cancelled = true;
    }

    @Override
    public final void clear() {
        // Moving index to the end makes isEmpty return true and poll return null.
        index = array.length;
    }

    @Override
    public final boolean isEmpty() {
        return index == array.length;
    }

    @Override
    public final Object poll() {
        int current = this.index;
        Object[] objArray = this.array;
        if (current == objArray.length)
            return null;

        // The index moves forward before the null check, so a null element is never read a second
        // time.
        this.index = current + 1;
        Object value = objArray[current];
        // A null element fails here and is not returned, because a null result from poll means no
        // items are left.
        LifecycleScopes.requireNonNull(value, "array element is null");
        return value;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionChecks.validate(n)) {
            if (BaseChain.add(this, n) == 0L) {
                // Long.MAX_VALUE means unbounded demand, which uses the path that does no
                // counting.
                if (n == Long.MAX_VALUE) {
                    this.emitFastPath();
                } else {
                    this.emitSlowPath(n);
                }
            }
        }
    }

    @Override
    public final int requestFusion(int mode) {
        // Only bit 1 of the requested mode is granted. For example, a request of 3 returns 1 and a
        // request of 2 returns 0.
        return mode & 1;
    }
}
