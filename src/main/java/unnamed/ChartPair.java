/*
 * An immutable holder; getData, getChartData and getValue all return the same data object, and
 * kind is stored but not read here.
 */
package unnamed;

/**
 * What a report's data observable hands to its fragment: the chart data (null when there is not
 * enough data) and what goes with it, a ChartHeader for the reports that show one.
 */
public final class ChartPair {
    public final Object data;
    public final Object header;
    public final int kind;

    public ChartPair(Object data, Object header, int kind) {
        this.data = data;
        this.header = header;
        this.kind = kind;
    }

    public Object getData() {
        return data;
    }

    public Object getChartData() {
        return data;
    }

    public Object getValue() {
        return data;
    }

    public Object getHeader() {
        return header;
    }
}
