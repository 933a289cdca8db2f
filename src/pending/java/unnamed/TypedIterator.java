/*
 * Iterator that forwards to a delegate. Three constructors wrap the delegate list of a string-list
 * type and set kinds 1 to 3. The no-argument constructor sets kind 0 and leaves the delegate null
 * for the caller to assign.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

// kind 0 walks map entries and supports removal; the other kinds walk read-only string lists.
public final class TypedIterator implements Iterator {

    public final int kind;
    /**
     * Null after the no-argument constructor; it must be assigned before hasNext or next are
     * called, or they throw NullPointerException.
     */
    public Iterator delegate;

    public TypedIterator() {
        this.kind = 0;
    }

    public TypedIterator(StringListA stringListA) {
        this.kind = 1;
        this.delegate = stringListA.delegate.iterator();
    }

    public TypedIterator(StringListB stringListB) {
        this.kind = 2;
        this.delegate = stringListB.delegate.iterator();
    }

    public TypedIterator(ReadOnlyStringList readOnlyStringList) {
        this.kind = 3;
        this.delegate = readOnlyStringList.delegate.iterator();
    }

    @Override
    public final boolean hasNext() {
        // Every kind simply asks the delegate.
        switch (kind) {
            case 0:
                return delegate.hasNext();
            case 1:
                return delegate.hasNext();
            case 2:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // Each element is cast to Map.Entry, so a delegate yielding anything else throws
                // ClassCastException; the whole entry is returned, not its value.
                Map.Entry entry = (Map.Entry) delegate.next();
                entry.getValue();
                return entry;
            case 1:
                // The String cast makes a list holding another element type fail here rather than
                // in the caller.
                return (String) delegate.next();
            case 2:
                return (String) delegate.next();
            default:
                return (String) delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                // Removal is left to the delegate, so that iterator's rules apply, such as needing
                // a preceding next.
                delegate.remove();
                break;
            case 1:
                // Kinds 1 to 3 never remove.
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
