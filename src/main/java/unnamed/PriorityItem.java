/*
 * Orders items by priority alone, smallest first, so priorities 3 and 5 compare as -2. ascending
 * and payload are carried along but never compared, and locked is always false.
 */
package unnamed;

public final class PriorityItem implements Comparable {
    public final boolean ascending;
    public final boolean locked;
    public final int priority;
    public final ProtoTypeEnum payload;

    public PriorityItem(int i, ProtoTypeEnum protoTypeEnum, boolean z) {
        this.priority = i;
        this.payload = protoTypeEnum;
        this.ascending = z;
        this.locked = false;
    }

    @Override
    public final int compareTo(Object obj) {
        return this.priority - ((PriorityItem) obj).priority;
    }
}
