/*
 * Relays items from an upstream subscription to downstream through a queue. Its own get/addAndGet
 * counter lets only one drain loop run while other calls just raise the count. onSubscribe uses
 * the upstream's fused queue when requestFusion(7) returns 1 or 2, and otherwise builds a new RO0
 * of size c. c drains within requested demand and refills upstream in batches of d. e treats a
 * null poll as completion and never requests more. d only signals downstream before a terminal
 * event.
 */
package unnamed;

public final class ObserveOnSubscriber extends sL {
    /**
     * Count of items taken since the last upstream request; both poll and c advance it toward d.
     */
    public long emitted;
    public final us downstream;

    public ObserveOnSubscriber(us downstream, DJ0 worker, boolean delayError, int prefetch) {
        super(worker, delayError, prefetch);
        this.downstream = downstream;
    }

    @Override
    public final void c() {
        us subscriber = this.downstream;
        wN0 queue = this.g;
        long produced = this.l;
        long consumed = this.emitted;
        int missed = 1;
        while (true) {
            long requested = this.e.get();
            while (produced != requested) {
                boolean done = this.i;
                Object obj;
                try {
                    obj = queue.poll();
                } catch (Throwable th) {
                    // A failing poll cancels upstream, clears the queue and ends downstream with
                    // the error, then calls dispose on a.
                    Ci0.E(th);
                    this.f.cancel();
                    queue.clear();
                    subscriber.onError(th);
                    this.a.dispose();
                    return;
                }
                boolean empty = obj == null;
                if (b(done, empty, subscriber)) {
                    return;
                }
                if (empty) {
                    break;
                }
                // produced grows only when tryOnNext accepts an item, so rejected items use up no
                // demand, but consumed still counts them for refilling.
                if (subscriber.tryOnNext(obj)) {
                    produced++;
                }
                consumed++;
                // Refills in batches: if d were 3, the third consumed item triggers request(3) and
                // the count restarts at 0.
                if (consumed == this.d) {
                    this.f.request(consumed);
                    consumed = 0;
                }
            }
            if (produced == requested && b(this.i, queue.isEmpty(), subscriber)) {
                return;
            }
            int current = get();
            // If the counter moved, another call arrived. With missed 1 and a counter of 3, the
            // loop runs again with missed 3, and addAndGet(-3) reaching 0 ends it. produced and
            // emitted are saved before the subtraction.
            if (missed == current) {
                this.l = produced;
                this.emitted = consumed;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                missed = current;
            }
        }
    }

    @Override
    public final void d() {
        int missed = 1;
        do {
            if (this.h) {
                return;
            }
            // done is read before signaling, so items queued before it was set are signaled ahead
            // of the terminal event.
            boolean done = this.i;
            this.downstream.onNext(null);
            if (done) {
                Throwable th = this.j;
                if (th != null) {
                    this.downstream.onError(th);
                } else {
                    this.downstream.onComplete();
                }
                this.a.dispose();
                return;
            }
            missed = addAndGet(-missed);
        } while (missed != 0);
    }

    @Override
    public final void e() {
        us subscriber = this.downstream;
        wN0 queue = this.g;
        long produced = this.l;
        int missed = 1;
        while (true) {
            long requested = this.e.get();
            while (produced != requested) {
                Object obj;
                try {
                    obj = queue.poll();
                } catch (Throwable th) {
                    Ci0.E(th);
                    this.f.cancel();
                    subscriber.onError(th);
                    this.a.dispose();
                    return;
                }
                if (this.h) {
                    return;
                }
                // On this path an empty poll means the source has finished, so it completes
                // instead of waiting.
                if (obj == null) {
                    subscriber.onComplete();
                    this.a.dispose();
                    return;
                }
                if (subscriber.tryOnNext(obj)) {
                    produced++;
                }
            }
            if (this.h) {
                return;
            }
            // Once demand is met, an empty queue also completes; otherwise the counter check below
            // decides whether to loop.
            if (queue.isEmpty()) {
                subscriber.onComplete();
                this.a.dispose();
                return;
            }
            int current = get();
            if (missed == current) {
                this.l = produced;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                missed = current;
            }
        }
    }

    @Override
    public final void onSubscribe(kR0 subscription) {
        if (lR0.d(this.f, subscription)) {
            this.f = subscription;
            if (subscription instanceof EB0) {
                DB0 queueSubscription = (EB0) subscription;
                // Result 1 stores the fused queue and marks done without requesting. Result 2
                // stores it and requests c. Any other result falls through to a new queue.
                int requestFusion = queueSubscription.requestFusion(7);
                if (requestFusion == 1) {
                    this.k = 1;
                    this.g = queueSubscription;
                    this.i = true;
                    this.downstream.onSubscribe(this);
                    return;
                } else if (requestFusion == 2) {
                    this.k = 2;
                    this.g = queueSubscription;
                    this.downstream.onSubscribe(this);
                    subscription.request(this.c);
                    return;
                }
            }
            this.g = new RO0(this.c);
            this.downstream.onSubscribe(this);
            subscription.request(this.c);
        }
    }

    @Override
    public final Object poll() {
        Object poll = this.g.poll();
        if (poll != null && this.k != 1) {
            long consumed = this.emitted + 1L;
            if (consumed == this.d) {
                this.emitted = 0L;
                this.f.request(consumed);
            } else {
                this.emitted = consumed;
            }
        }
        return poll;
    }
}
