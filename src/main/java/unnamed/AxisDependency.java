package unnamed;

/**
 * The side of the chart a y axis belongs to.
 */
public enum AxisDependency {
    LEFT,
    RIGHT
}
