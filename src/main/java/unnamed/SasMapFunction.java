/*
 * Used as an Rx mapping step from report windows to sensor-reading queries, with one instance per
 * kind.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.torvodor.app.types.SAS;

import io.reactivex.rxjava3.functions.Function;

import org.joda.time.DateTime;

/**
 * Maps a report's window to the sensor service's readings in the window's loading range, by local
 * time and from every sensor: kind 0 the historic readings, kinds 1 and 2 the real-time ones.
 */
public final class SasMapFunction implements Function {
    public final SAS sas;
    public final int kind;

    public SasMapFunction(SAS sas, int kind) {
        this.sas = sas;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        HistoricDataWindow window = (HistoricDataWindow) obj;
        // The loading range, not startTime and endTime, bounds the query, and both ends are first
        // moved into the window's time zone.
        DateTime start = window.toTimeZone(window.historicDataLoadingStartTime);
        DateTime end = window.toTimeZone(window.historicDataLoadingEndTime);
        switch (this.kind) {
            case 0:
                return sas.getHistoricGlucoseReadings(start, end, TimestampType.LOCAL, ResultFilter.ALL);
            case 1:
            // Kinds 1 and 2 make exactly the same real-time query.
            case 2:
                return sas.getRealTimeGlucoseReadings(start, end, TimestampType.LOCAL, ResultFilter.ALL);
            default:
                // This is thrown inside apply, so in an Rx chain it arrives as the stream's error.
                throw new IllegalArgumentException("No readings of kind " + this.kind);
        }
    }
}
