/*
 * One lazy iterator class serves three sequence types, chosen by mode at construction: mode 0
 * filters source items by a predicate, mode 1 flattens each item into an inner iterator, and mode
 * 2 takes items while a predicate holds. hasNext and next share the fields pending and state:
 * hasNext computes the next element ahead, and next hands it out and resets state. The advance
 * methods are the only places that pull from inner. Every mode is read-only, and remove always
 * throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final int mode;
    public Object pending;
    public final kotlin.sequences.Sequence source;
    public int state;
    public final Iterator inner;

    // SupertypeSequence: mode 0, states: -1 unknown, 0 exhausted, 1 pending
    // TransformedIterable: mode 1, states: 2 end, 1 pending item, 0 need inner
    // TakeWhileSequence: mode 2, states: -1 unknown, 0 exhausted, 1 pending

    public SequenceIterator(SupertypeSequence supertypeSequence) {
        this.mode = 0;
        this.source = supertypeSequence;
        this.inner = supertypeSequence.sequence.iterator();
        this.state = -1;
    }

    public SequenceIterator(TransformedIterable transformedIterable) {
        this.mode = 1;
        this.source = transformedIterable;
        // state keeps its default of 0, meaning no inner iterator has been checked yet.
        this.inner = transformedIterable.source.iterator();
    }

    public SequenceIterator(TakeWhileSequence takeWhileSequence) {
        this.mode = 2;
        this.source = takeWhileSequence;
        this.inner = ((kotlin.sequences.Sequence) takeWhileSequence.sequence).iterator();
        this.state = -1;
    }

    /**
     * Pulls items until one whose predicate result equals the sequence's expected flag, so the
     * same code serves both keep and drop filtering. When inner runs dry, state becomes 0, which
     * hasNext and next treat as final.
     */
    public void advanceFilter() {
        Iterator iterator = this.inner;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            SupertypeSequence sourceSequence = (SupertypeSequence) this.source;
            Boolean testResult = (Boolean) sourceSequence.predicate.invoke(item);
            if (testResult.booleanValue() == sourceSequence.expected) {
                pending = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    /**
     * Looks at one item only. If the predicate accepts it, it becomes pending. The first rejected
     * item, or the end of inner, sets state 0, and because hasNext and next only advance from -1,
     * nothing after that is ever read.
     */
    public void advanceMap() {
        Iterator iterator = this.inner;
        if (iterator.hasNext()) {
            Object item = iterator.next();
            kotlin.jvm.functions.Function1 transformer = (kotlin.jvm.functions.Function1) ((TakeWhileSequence) this.source).predicate;
            Object result = transformer.invoke(item);
            if ((Boolean) result) {
                state = 1;
                pending = item;
                return;
            }
        }
        state = 0;
    }

    /**
     * Keeps using the current inner iterator while it has elements. Otherwise it maps source items
     * through extraTransformer and then innerTransformer, skipping empty results; for example,
     * items that produce [] and then [a] leave a pending iterator over [a]. When the source ends,
     * it sets state 2 and drops pending.
     */
    public boolean advanceFlatMap() {
        Iterator pendingItr = (Iterator) pending;
        if (pendingItr != null && pendingItr.hasNext()) {
            state = 1;
            return true;
        }
        TransformedIterable transformedIterable = (TransformedIterable) this.source;
        Iterator iterator = this.inner;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Object transformed = transformedIterable.extraTransformer.invoke(item);
            Iterator nextItr = (Iterator) transformedIterable.innerTransformer.invoke(transformed);
            if (nextItr.hasNext()) {
                pending = nextItr;
                state = 1;
                return true;
            }
        }
        state = 2;
        pending = null;
        return false;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0: break;
            case 1: {
                switch (state) {
                    case 1: return true;
                    case 2: return false;
                    default: return advanceFlatMap();
                }
            }
            default: {
                if (state == -1) advanceMap();
                return state == 1;
            }
        }
        if (state == -1) advanceFilter();
        return state == 1;
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                if (state == -1) advanceFilter();
                if (state == 0) throw new NoSuchElementException();
                Object result = pending;
                pending = null;
                state = -1;
                return result;
            }
            case 1: {
                switch (state) {
                    case 2: throw new NoSuchElementException();
                    // Case 1 falls through to the lines below; case 0 first looks for a non-empty
                    // inner iterator.
                    case 0: if (!advanceFlatMap()) throw new NoSuchElementException();
                }
                // Resetting to 0 after each element makes the next hasNext check the same inner
                // iterator again before moving on.
                state = 0;
                Iterator pendingItr = (Iterator) pending;
                NullChecks.checkNotNull(pendingItr);
                return pendingItr.next();
            }
            default: {
                if (state == -1) advanceMap();
                if (state == 0) throw new NoSuchElementException();
                Object result = pending;
                pending = null;
                state = -1;
                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
