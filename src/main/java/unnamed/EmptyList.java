/*
 * A list that holds nothing: size is 0, get returns null for any index instead of throwing, set
 * always throws, and iteration uses an EmptyIterator; EMPTY is a shared instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyList extends ListBase
{
    public static final EmptyList EMPTY = new EmptyList();

    @Override
    public final int getSize()
    {
        return 0;
    }

    @Override
    public final void setAt(int i, Object obj)
    {
        // A non-null obj fails this Void cast with ClassCastException before the
        // IllegalStateException is reached.
        obj = (Void)obj;
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int i)
    {
        return null;
    }

    @Override
    public final Iterator iterator()
    {
        return new EmptyIterator();
    }

    public EmptyList()
    {
    }
}
