/*
 * An immutable pair of epoch-millisecond times; toString prints both as dates, on two lines.
 */
package unnamed;

import java.util.Date;

/**
 * The time (ms) from a dismissal until the dismissed alarm may show again.
 */
public final class DismissPeriod {
    public final long start;
    public final long end;

    public DismissPeriod(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "start= " + new Date(start) + "\nend= " + new Date(end);
    }
}
