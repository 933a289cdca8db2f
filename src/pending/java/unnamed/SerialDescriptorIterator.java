/*
 * Read-only iterator over a kotlinx serialization descriptor. The remaining count starts at
 * descriptor.c(), and the iterator walks indexes 0 up to c() minus 1. Kind 0 returns i(index) at
 * each step, and any other kind returns d(index). The two constructor branches do the same thing,
 * and so do the two hasNext branches.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorIterator implements Iterator, ReadOnlyIterator {
    public final SerialDescriptor descriptor;
    public final int iterationKind;
    public int remaining;

    public SerialDescriptorIterator(SerialDescriptor descriptor, int iterationKind) {
        super();
        this.iterationKind = iterationKind;
        switch (iterationKind) {
            case 1:
                this.descriptor = descriptor;
                this.remaining = descriptor.c();
                break;
            default:
                this.descriptor = descriptor;
                this.remaining = descriptor.c();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (iterationKind) {
            case 0:
                return remaining > 0;
            default:
                return remaining > 0;
        }
    }

    @Override
    public final Object next() {
        switch (iterationKind) {
            case 0:
                SerialDescriptor descriptor = this.descriptor;
                // The index comes from what is left. With c() equal to 3, remaining goes 3, 2, 1,
                // which gives indexes 0, 1, 2. c() is read again on every call.
                int idx = descriptor.c() - remaining;
                remaining--;
                return descriptor.i(idx);
            default:
                descriptor = this.descriptor;
                idx = descriptor.c() - remaining;
                remaining--;
                return descriptor.d(idx);
        }
    }

    @Override
    public final void remove() {
        // remove always throws, because the iterator is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
