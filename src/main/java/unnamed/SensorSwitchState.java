/*
 * Holds a single flag, false until set, that callers change through the setter or the public
 * field.
 */
package unnamed;

/**
 * Whether the user has chosen to switch to a new sensor; the scan screens share one instance, so
 * the choice made on one scan is seen by the next.
 */
public final class SensorSwitchState {
    public boolean switchingSensors;

    public final void setSwitchingSensors(boolean switchingSensors) {
        this.switchingSensors = switchingSensors;
    }
}
