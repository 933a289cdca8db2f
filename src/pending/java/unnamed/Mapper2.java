/*
 * Single-method interface mapping a SensorFlowSource to SensorFlowCallbacks, usable as a lambda.
 */
package unnamed;

public interface Mapper2 {
    SensorFlowCallbacks map(SensorFlowSource source);
}
