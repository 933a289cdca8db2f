/*
 * Adds no members; an AxisValueSource under a distinct type name.
 */
package unnamed;

public interface AxisLabelSource extends AxisValueSource {
}
