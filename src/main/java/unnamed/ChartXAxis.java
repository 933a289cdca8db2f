/*
 * An immutable holder whose constructor takes end before start, so callers must pass the two in
 * that order.
 */
package unnamed;

import java.util.List;

/** The time axis of a chart: its end and start in milliseconds and the hour labels along it. */
public final class ChartXAxis {
    public final long end;
    public final long start;
    public final List headers;

    public ChartXAxis(long end, long start, List headers) {
        this.end = end;
        this.start = start;
        this.headers = headers;
    }
}
