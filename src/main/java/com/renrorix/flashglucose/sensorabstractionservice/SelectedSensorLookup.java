/*
 * Static helper with a private constructor; it scans a sensor's stored selection ranges for one
 * containing a UTC timestamp.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import com.renrorix.flashglucose.sensorabstractionservice.database.Database;
import com.renrorix.flashglucose.sensorabstractionservice.database.RecordCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.database.SensorEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.SensorSelectionRangeEntity;

/**
 * Tells whether a sensor was the selected one at a given time, from its selection ranges. Both
 * ends of a range are included.
 */
final class SelectedSensorLookup {

    private SelectedSensorLookup() {
    }

    static boolean wasSensorSelected(final Database database,
                                     final SensorEntity sensor,
                                     final long timestampUTC) throws RecordCorruptException {
        // Returns at the first matching range, so overlapping ranges do no harm, and a sensor with
        // no ranges gives false. Example: range 1000 to 2000 matches 1000 and 2000 but not 2001.
        for (final SensorSelectionRangeEntity range : database.getSelectionRanges(sensor)) {
            if (range.getStartTimestampUTC() <= timestampUTC && timestampUTC <= range.getEndTimestampUTC()) {
                return true;
            }
        }
        return false;
    }
}
