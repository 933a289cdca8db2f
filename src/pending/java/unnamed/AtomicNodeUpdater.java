/*
 * Implements AbstractSync's atomic hooks with five AtomicReferenceFieldUpdaters supplied by the
 * constructor. It offers three compare-and-set operations on a PendingFuture and two ordered
 * writes on a Node. Each compare-and-set method retries while the field still reads as the
 * expected value, and returns false only after a read shows that the value has changed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * {@link AbstractSync} backed by {@link AtomicReferenceFieldUpdater}s.
 */
public final class AtomicNodeUpdater extends AbstractSync {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater prevUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    public AtomicNodeUpdater(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater,
            AtomicReferenceFieldUpdater prevUpdater, AtomicReferenceFieldUpdater headUpdater,
            AtomicReferenceFieldUpdater stateUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.prevUpdater = prevUpdater;
        this.headUpdater = headUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public final boolean casHead(PendingFuture future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.headUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casState(PendingFuture future, Object expected, Object newValue) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(future, expected, newValue)) {
                return true;
            }
        } while (updater.get(future) == expected);
        return false;
    }

    @Override
    public final boolean casPrev(PendingFuture future, Node expect, Node update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.prevUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final void setNext(Node node, Node next) {
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(Node node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }
}
