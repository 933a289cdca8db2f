/*
 * A single shared iterator that reports no elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing.
 */
public final class EmptyIterator implements Iterator {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public final boolean hasNext() {
        return false;
    }

    @Override
    public final Object next() {
        // Throwing here follows the Iterator rule for calling next when hasNext is false.
        throw new NoSuchElementException();
    }
}
