/*
 * Interface with one method that builds a ChartHighlight from an x and y pair of floats.
 */
package unnamed;

public interface CurveFactory {

    ChartHighlight createCurve(float x, float y);
}
