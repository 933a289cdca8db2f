/*
 * Yields exactly one value, which may be null, and then reports that it is exhausted.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends UnsupportedRemovalIterator
{

    /**
     * Set by the first next call; hasNext and next both read it.
     */
    public boolean consumed;
    public final Object value;

    @Override
    public final boolean hasNext()
    {
        return !consumed;
    }

    @Override
    public final Object next()
    {
        if(consumed)
        {
            // A second call throws instead of returning the value again.
            throw new NoSuchElementException();
        } else
        {
            consumed = true;
            return value;
        }
    }

    public SingleValueIterator(Object obj)
    {
        super(0);
        value = obj;
    }
}
