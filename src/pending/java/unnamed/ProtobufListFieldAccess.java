/*
 * Reads, merges and freezes list fields of an object by raw memory offset. A frozen list is
 * swapped for the result of trimTo before any change is made to it.
 */
package unnamed;

import java.util.List;

public final class ProtobufListFieldAccess extends ListFieldAccess {
    @Override
    public final void makeImmutableAt(long j, Object obj) {
        ((slowCheck) ((ReadOnlyIntList) UnsafeAccess.MEMORY.getObject(j, obj))).isMutable = false;
    }

    @Override
    public final void mergeAt(long j, Object obj, Object obj2) {
        ReadOnlyIntList readOnlyIntList;
        MemoryAccessor memory = UnsafeAccess.MEMORY;
        ReadOnlyIntList readOnlyIntList2 = (ReadOnlyIntList) memory.getObject(j, obj);
        ReadOnlyIntList readOnlyIntList3 = (ReadOnlyIntList) memory.getObject(j, obj2);
        int size = readOnlyIntList2.size();
        int size2 = readOnlyIntList3.size();
        // When both lists are nonempty, the target receives the source's elements. If the target
        // is frozen it is first swapped for trimTo(size + size2); sizes 3 and 2 request 5.
        if (size > 0 && size2 > 0) {
            if (!((slowCheck) readOnlyIntList2).isMutable) {
                readOnlyIntList2 = readOnlyIntList2.trimTo(size2 + size);
            }
            readOnlyIntList2.addAll(readOnlyIntList3);
        }
        // An empty target is replaced by the source list object itself.
        if (size > 0) {
            readOnlyIntList = readOnlyIntList2;
        } else {
            readOnlyIntList = readOnlyIntList3;
        }
        UnsafeAccess.putObject(j, obj, readOnlyIntList);
    }

    @Override
    public final List mutableListAt(long j, Object obj) {
        ReadOnlyIntList readOnlyIntList = (ReadOnlyIntList) UnsafeAccess.MEMORY.getObject(j, obj);
        if (!((slowCheck) readOnlyIntList).isMutable) {
            int size = readOnlyIntList.size();
            // A frozen list is replaced before mutation: an empty one requests 10, otherwise
            // double the size, so size 4 requests 8.
            ReadOnlyIntList trimTo = readOnlyIntList.trimTo(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(j, obj, trimTo);
            return trimTo;
        }
        return readOnlyIntList;
    }
}
