/*
 * Abstract accessor that clears, puts and reads a list at a long offset within a target object,
 * with one shared instance each of the array and object implementations.
 */
package unnamed;

import java.util.List;

public abstract class MemoryAccessor {
    public static final ArrayMemoryAccessor arrayAccessor = new ArrayMemoryAccessor();

    public static final ObjectMemoryAccessor objectAccessor = new ObjectMemoryAccessor();

    public abstract void clear(long offset, Object target);

    public abstract void put(long offset, Object target, Object value);

    public abstract List getList(long offset, Object target);
}
