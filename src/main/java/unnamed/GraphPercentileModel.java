/*
 * An immutable point that pairs a time in milliseconds (x) with an integer value (y), compared by
 * value.
 */
package unnamed;

public final class GraphPercentileModel {
    public final long xValue;
    public final int yValue;

    /**
     * The value comes first and the time second, the reverse of the field order; two int arguments
     * compile in either order.
     */
    public GraphPercentileModel(int yValue, long xValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public final long getTimeMillis() {
        return xValue;
    }

    public final int getValue() {
        return yValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GraphPercentileModel)) {
            return false;
        }
        GraphPercentileModel graphPercentileModel = (GraphPercentileModel) other;
        if (Long.valueOf(this.xValue).longValue() != Long.valueOf(graphPercentileModel.xValue).longValue()) {
            return false;
        }
        if (Integer.valueOf(this.yValue).intValue() != Integer.valueOf(graphPercentileModel.yValue).intValue()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields, so points that are equal always hash alike.
        return (Long.hashCode(this.xValue) * 31) + Integer.hashCode(this.yValue);
    }

    @Override
    public final String toString() {
        return "GraphPercentileModel(x=" + this.xValue + ", y=" + this.yValue + ")";
    }
}
