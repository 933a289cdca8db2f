/*
 * Acts as a Kotlin predicate over readings, chosen by kind. Kinds 24 and 25 both pass a reading
 * only when its glucose value is above zero.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;

import kotlin.jvm.functions.Function1;

/** Keeps the readings a report counts: historic (kind 24) and real-time (kind 25) readings that carry a glucose value. */
public final class ReadingFilter implements Function1<Object, Boolean> {
    public final int kind;

    public ReadingFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object reading) {
        switch (kind) {
            case 24:
            case 25:
                return ((SensorGlucose) reading).getGlucoseValue() > 0;
            default:
                // Any other kind fails on the first call, not at construction.
                throw new IllegalArgumentException("No filter of kind " + kind);
        }
    }
}
