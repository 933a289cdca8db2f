/*
 * A comparator that dispatches on kind; only kind 3 is implemented, and it delegates to
 * DefaultSensorAbstractionService.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.DefaultSensorAbstractionService;
import com.renrorix.flashglucose.sensorabstractionservice.database.HistoricReadingEntity;

import java.util.Comparator;

/**
 * One comparator for several record types; kind picks which. Kind 3 orders historic readings by
 * their UTC timestamp, earliest first.
 */
public final class HistoricReadingTimestampComparator implements Comparator {

    public final int kind;

    public HistoricReadingTimestampComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 3:
                // Both arguments must be HistoricReadingEntity, or the casts throw
                // ClassCastException.
                return DefaultSensorAbstractionService.compareHistoricReadings((HistoricReadingEntity) first,
                                                                               (HistoricReadingEntity) second);
            default:
                // The constructor accepts an unsupported kind, which fails only on the first
                // compare; for example, sorting with kind 2 throws IllegalStateException.
                throw new IllegalStateException("no comparison for kind " + this.kind);
        }
    }
}
