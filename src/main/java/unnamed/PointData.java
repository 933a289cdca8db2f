/*
 * Holds a measured label size for the chart code.
 */
package unnamed;

/**
 * A width and a height, as measured for chart labels. The chart library pools these; here
 * getInstance makes a new one.
 */
public final class PointData {
    public float width;
    public float height;

    public PointData(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Each call allocates a new instance.
     */
    public static PointData getInstance(float width, float height) {
        return new PointData(width, height);
    }
}
