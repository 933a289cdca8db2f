/*
 * Builds, once at class load, an insertion-ordered set of gp.j results for six fixed y70 values,
 * plus a separate gp.j result for y70.g. Duplicate results collapse into a single entry.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class SupportedTypes {
    public static final LinkedHashSet supportedIds;
    public static final gp additionalId;

    static {
        Iterable iterable = (Iterable) Oq.f0(new zM[]{y70.a, y70.h, y70.i, y70.c, y70.d, y70.f});
        LinkedHashSet set = new LinkedHashSet<>();
        for (zM name : (Iterable<zM>) iterable) {
            set.add(gp.j(name));
        }
        supportedIds = set;
        additionalId = gp.j(y70.g);
    }
}
