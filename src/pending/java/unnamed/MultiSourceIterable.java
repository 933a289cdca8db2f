/*
 * Adapts four kinds of source to Iterable, chosen by kind: an array, a function that returns an
 * iterator, an element sequence and a serial descriptor.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MultiSourceIterable implements Iterable, ReadOnlyIterator {
    public final int kind;
    public final Object source;

    public MultiSourceIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return NotificationUtils2.wrapArray((Object[]) this.source);
            case 1:
                // The function is invoked again on every iterator() call, so each loop gets a
                // fresh iterator.
                return new IteratorWrapper((Iterator) ((Invokable) this.source).invoke());
            case 2:
                return ((ElementSequence) this.source).iterator();
            default:
                return new SerialDescriptorIterator((SerialDescriptor) this.source, 1);
        }
    }
}
