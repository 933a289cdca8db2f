/*
 * Serves a FilterBase lookup from a map: get reads the entry for a key, isEmpty follows the map,
 * and isEnabled returns the constructor flag.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MappedLookup extends FilterBase {

    public final Map map;
    public final boolean enabled;

    public MappedLookup(Map map, boolean enabled) {
        super();
        // Stored without copying, so later changes to the map show through get and isEmpty.
        this.map            = map;
        this.enabled        = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final TypeWrapper get(FilterKey key) {
        // A null key throws here, before the map is read.
        Intrinsics.checkNotNullParameter(key, "key");
        // Unchecked cast: map values must be TypeWrapper or null. A missing key returns null.
        return (TypeWrapper)this.map.get(key);
    }
}
