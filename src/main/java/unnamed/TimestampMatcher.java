/*
 * Predicate that matches an item whose timestamp equals a fixed millisecond value. When matchKind
 * is 0, the item is treated as a NovoPenNfc and its g() value is compared. Any other kind treats
 * the item as a SensorGlucose and compares the millis of its local timestamp.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.util.function.Predicate;

import org.joda.time.DateTime;

public final class TimestampMatcher implements Predicate {
    public final int matchKind;
    public final long timestampMillis;

    public TimestampMatcher(int matchKind, long timestampMillis) {
        super();
        this.matchKind = matchKind;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final boolean test(Object value) {
        switch (matchKind) {
            case 0:
                return timestampMillis == ((NovoPenNfc) value).g();
            default:
                // If the local timestamp is not a Joda DateTime, the cast throws
                // ClassCastException.
                DateTime dateTime = (DateTime) ((SensorGlucose) value).getTimestampLocal();
                // The comparison is exact, so a reading one millisecond away does not match.
                return dateTime.getMillis() == timestampMillis;
        }
    }
}
