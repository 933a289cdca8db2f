/*
 * kind is fixed at construction; eventGroups starts as an empty raw ArrayList, and the other three
 * fields start null.
 */
package unnamed;

import java.util.ArrayList;

/** Collects one client-metrics snapshot: dropped-event groups, the time window, storage use and the tag. */
public final class MetricsBuilder {
    public final int kind;
    public Object eventGroups = new ArrayList();
    public Object timeWindow;
    public Object globalMetrics;
    public Object tag;

    public MetricsBuilder(int kind) {
        this.kind = kind;
    }
}
