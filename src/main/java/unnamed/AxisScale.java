/*
 * Immutable once built: all three fields are final and set only by the constructor, and headers
 * keeps the very list passed in, not a copy.
 */
package unnamed;

import java.util.List;

/**
 * The glucose axis of a chart: its top value, the value labels, and whether a row of note markers
 * sits above the lines.
 */
public final class AxisScale {
    public final int upperBound;
    public final List headers;
    public final boolean hasHeader;

    public AxisScale(int upperBound, List headers, boolean hasHeader) {
        this.upperBound = upperBound;
        this.headers = headers;
        this.hasHeader = hasHeader;
    }
}
