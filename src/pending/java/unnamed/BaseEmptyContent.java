/*
 * Abstract ChartData2 subclass whose constructor always passes null to its parent.
 */
package unnamed;

public abstract class BaseEmptyContent extends ChartData2 {
    protected BaseEmptyContent() {
        super(null);
    }
}
