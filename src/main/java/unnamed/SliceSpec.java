/*
 * Holds a list together with two int bounds, start and end, all fixed at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SliceSpec {
    public final int start, end;
    public final List items;

    public SliceSpec(ArrayList items, int start, int end) {
        this.start = start;
        this.end = end;
        this.items = items;
    }
}
