/*
 * Subscription that feeds items from an iterator to a subscriber as demand arrives. request adds
 * demand to this object's own counter and, when lR0.c accepts the amount and HL0.a returns 0,
 * drains it: Long.MAX_VALUE goes to drainAll, any other amount to drainRequested. In mode 0 the
 * subscriber is called through tryOnNext, otherwise through onNext. poll, isEmpty and clear let a
 * fused consumer pull items itself instead, and cancel sets a flag that every loop checks after
 * each call out.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorSubscription extends Qg {
    /**
     * Volatile so that a cancel made on another thread is seen by a drain loop that is already
     * running.
     */
    public volatile boolean cancelled;
    /**
     * Lets the first poll skip hasNext, as the drains also call next before any hasNext; the
     * iterator must therefore hold at least one item when handed in.
     */
    public boolean firstDone;
    // 0: the subscriber is conditional and may decline items
    public final int mode;
    public final iR0 subscriber;
    /**
     * Set to null by clear, after which isEmpty is true and poll returns null.
     */
    public Iterator iterator;

    public IteratorSubscription(iR0 subscriber, Iterator it, int mode) {
        super();
        this.mode = mode;
        this.iterator = it;
        this.subscriber = subscriber;
    }

    /**
     * Runs for unbounded demand, so nothing is counted and, in mode 0, the value tryOnNext returns
     * is ignored.
     */
    public final void drainAll() {
        switch (mode) {
            case 0: {
                Iterator it = this.iterator;
                us conditionalSubscriber = (us) this.subscriber;
                while (!this.cancelled) {
                    Object next;
                    try {
                        next = it.next();
                    } catch (Throwable error) {
                        // A throwing next or hasNext is passed to Ci0.E and then to onError,
                        // ending the drain without onComplete.
                        Ci0.E(error);
                        conditionalSubscriber.onError(error);
                        return;
                    }
                    if (this.cancelled) {
                        break;
                    }
                    // A null item ends the stream with a NullPointerException, since reactive
                    // streams forbid null items.
                    if (next == null) {
                        conditionalSubscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                        break;
                    }
                    conditionalSubscriber.tryOnNext(next);
                    if (this.cancelled) {
                        break;
                    }
                    boolean hasNext;
                    try {
                        hasNext = it.hasNext();
                    } catch (Throwable error) {
                        Ci0.E(error);
                        conditionalSubscriber.onError(error);
                        return;
                    }
                    if (hasNext) {
                        continue;
                    }
                    // Completion is signalled only if no cancel arrived during the last hasNext.
                    if (!this.cancelled) {
                        conditionalSubscriber.onComplete();
                    }
                    break;
                }
                return;
            }
            // Same steps as mode 0, with plain onNext.
            default: {
                Iterator it2 = this.iterator;
                iR0 subscriber = this.subscriber;
                while (!this.cancelled) {
                    Object next2;
                    try {
                        next2 = it2.next();
                    } catch (Throwable error) {
                        Ci0.E(error);
                        subscriber.onError(error);
                        return;
                    }
                    if (this.cancelled) {
                        break;
                    }
                    if (next2 == null) {
                        subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                        break;
                    }
                    subscriber.onNext(next2);
                    if (this.cancelled) {
                        break;
                    }
                    boolean hasNext;
                    try {
                        hasNext = it2.hasNext();
                    } catch (Throwable error) {
                        Ci0.E(error);
                        subscriber.onError(error);
                        return;
                    }
                    if (hasNext) {
                        continue;
                    }
                    if (!this.cancelled) {
                        subscriber.onComplete();
                    }
                    break;
                }
                return;
            }
        }
    }

    // Emits up to the requested amount, then takes the emitted count off the outstanding demand
    public final void drainRequested(long requested) {
        switch (mode) {
            case 0: {
                Iterator it = this.iterator;
                us conditionalSubscriber = (us) this.subscriber;
                long emitted = 0L;
                while (true) {
                    // Emits while fewer items than requested have gone out, checking the cancel
                    // flag after each call out.
                    if (emitted != requested) {
                        if (this.cancelled) {
                            return;
                        }
                        Object next;
                        try {
                            next = it.next();
                        } catch (Throwable error) {
                            Ci0.E(error);
                            conditionalSubscriber.onError(error);
                            return;
                        }
                        if (this.cancelled) {
                            return;
                        }
                        if (next == null) {
                            conditionalSubscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                            return;
                        }
                        boolean tryOnNext = conditionalSubscriber.tryOnNext(next);
                        if (this.cancelled) {
                            return;
                        }
                        boolean hasNext;
                        try {
                            hasNext = it.hasNext();
                        } catch (Throwable error) {
                            Ci0.E(error);
                            conditionalSubscriber.onError(error);
                            return;
                        }
                        // Reaching the end completes and returns without settling the counter.
                        if (!hasNext) {
                            if (!this.cancelled) {
                                conditionalSubscriber.onComplete();
                            }
                            return;
                        }
                        // A declined item is not counted, so another is pulled for its slot: with
                        // 3 requested and the second item declined, four items are pulled.
                        if (tryOnNext) {
                            emitted++;
                        }
                    } else {
                        // When the batch is used up the counter is read again: if more demand
                        // arrived meanwhile the loop goes on without subtracting yet, otherwise
                        // the emitted count is subtracted and the drain ends at zero.
                        requested = get();
                        if (emitted == requested) {
                            // With 3 requested, 3 emitted and the counter still 3, this gives 0
                            // and returns; if a request(2) had raised it to 5, two more items go
                            // out first and then 5 is subtracted.
                            requested = addAndGet(-emitted);
                            if (requested == 0L) {
                                return;
                            }
                            emitted = 0L;
                        }
                    }
                }
            }
            default: {
                Iterator it2 = this.iterator;
                iR0 subscriber = this.subscriber;
                long emitted = 0L;
                while (true) {
                    if (emitted != requested) {
                        if (this.cancelled) {
                            return;
                        }
                        Object next2;
                        try {
                            next2 = it2.next();
                        } catch (Throwable error) {
                            Ci0.E(error);
                            subscriber.onError(error);
                            return;
                        }
                        if (this.cancelled) {
                            return;
                        }
                        if (next2 == null) {
                            subscriber.onError(new NullPointerException("Iterator.next() returned a null value"));
                            return;
                        }
                        subscriber.onNext(next2);
                        if (this.cancelled) {
                            return;
                        }
                        boolean hasNext;
                        try {
                            hasNext = it2.hasNext();
                        } catch (Throwable error) {
                            Ci0.E(error);
                            subscriber.onError(error);
                            return;
                        }
                        if (!hasNext) {
                            if (!this.cancelled) {
                                subscriber.onComplete();
                            }
                            return;
                        }
                        // Every item counts here, because onNext gives no accept flag.
                        emitted++;
                    } else {
                        requested = get();
                        if (emitted == requested) {
                            requested = addAndGet(-emitted);
                            if (requested == 0L) {
                                return;
                            }
                            emitted = 0L;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // Only sets the flag; the iterator stays until clear.
        this.cancelled = true;
    }

    @Override
    public final void clear() {
        this.iterator = null;
    }

    @Override
    public final boolean isEmpty() {
        Iterator it = this.iterator;
        // A cleared iterator counts as empty.
        return it == null || !it.hasNext();
    }

    @Override
    public final Object poll() {
        Iterator it = this.iterator;
        if (it == null) {
            return null;
        }
        // The first poll calls next without hasNext; later polls return null once the iterator is
        // exhausted, which tells a fused consumer the source is done.
        if (!this.firstDone) {
            this.firstDone = true;
        } else if (!it.hasNext()) {
            return null;
        }
        Object next = this.iterator.next();
        k10.C(next, "Iterator.next() returned a null value");
        return next;
    }

    @Override
    public final void request(long j) {
        // Long.MAX_VALUE marks unbounded demand and takes the path that keeps no count.
        if (lR0.c(j) && HL0.a(this, j) == 0L) {
            if (j == Long.MAX_VALUE) {
                drainAll();
            } else {
                drainRequested(j);
            }
        }
    }

    /**
     * Asynchronous fusion (2) is refused: a request of 3 gets 1 and a request of 2 gets 0.
     */
    @Override
    public final int requestFusion(int i) {
        // Grants synchronous fusion (1) only when it is requested.
        return i & 1;
    }
}
