/*
 * Holds one list. Equality and hash follow that list, and toString prints it as WindowLayoutInfo{
 * DisplayFeatures[...] }.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemList {
    public final List displayFeatures;

    public ItemList(List list) {
        this.displayFeatures = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class, then compares the two lists null-safely.
        if (obj == null || !ItemList.class.equals(obj.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.displayFeatures, ((ItemList) obj).displayFeatures);
    }

    @Override
    public final int hashCode() {
        return this.displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        // Joins elements with ", " and a limit of -1, which means no limit, so the "..."
        // truncation text never appears.
        return kotlin.collections.CollectionsKt.joinToString(this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", -1, "...", null);
    }
}
