/*
 * Interface that declares nothing beyond the sensor flow callbacks.
 */
package unnamed;

public interface ChartContract extends SensorFlowCallbacks {
}
