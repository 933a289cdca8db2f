/*
 * Plain holder for a type pair, a list of items, a metrics state and an id, each set once by the
 * constructor; the list is kept as passed, not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot2 {
    public static final int DEFAULT_FLAG = 0;
    public final LongPair type;
    public final List items;
    public final GlobalMetrics state;
    public final String id;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Snapshot2(LongPair type, List items, GlobalMetrics state, String id) {
        this.type = type;
        this.items = items;
        this.state = state;
        this.id = id;
    }
}
