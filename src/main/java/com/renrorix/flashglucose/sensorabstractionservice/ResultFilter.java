/*
 * Turns a filter choice into database predicates for history and real-time records. ALL yields
 * predicates that accept everything without touching the database, while ONLY_SELECTED yields the
 * same selection test the labelling methods build, which asks SelectedSensorLookup whether the
 * record's sensor was selected at the record's UTC time.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import com.renrorix.flashglucose.sensorabstractionservice.database.Database;
import com.renrorix.flashglucose.sensorabstractionservice.database.HistoricReadingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.Predicate;
import com.renrorix.flashglucose.sensorabstractionservice.database.RealTimeReadingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.RecordCorruptException;

/**
 * Which readings a query returns: only those taken while their sensor was the selected one, or
 * all. Either way each returned reading is labelled with whether its sensor was selected then.
 */
public enum ResultFilter {
    ONLY_SELECTED,
    ALL;

    /**
     * Example: a record stamped 1500 whose sensor has a selection range 1000 to 2000 passes under
     * ONLY_SELECTED; stamped 2500 it is dropped, while ALL keeps both.
     */
    public Predicate<HistoricReadingEntity> getHistoricDatabasePredicate(final Database database) {
        if (this == ALL) {
            return new Predicate<HistoricReadingEntity>() {
                @Override
                public boolean evaluate(final HistoricReadingEntity record) {
                    return true;
                }
            };
        }
        return getHistoricSelectionLabelingPredicate(database);
    }

    /**
     * Gives the same result whichever constant it is called on; each evaluation reads the sensor's
     * selection ranges from the database again and lets RecordCorruptException from the lookup
     * pass through.
     */
    public Predicate<HistoricReadingEntity> getHistoricSelectionLabelingPredicate(final Database database) {
        return new Predicate<HistoricReadingEntity>() {
            @Override
            public boolean evaluate(final HistoricReadingEntity record) throws RecordCorruptException {
                return SelectedSensorLookup.wasSensorSelected(database, record.getSensor(), record.getTimestampUTC());
            }
        };
    }

    /**
     * Mirrors getHistoricDatabasePredicate for real-time records; keep the two pairs in step when
     * changing either.
     */
    public Predicate<RealTimeReadingEntity> getRealTimeDatabasePredicate(final Database database) {
        if (this == ALL) {
            return new Predicate<RealTimeReadingEntity>() {
                @Override
                public boolean evaluate(final RealTimeReadingEntity record) {
                    return true;
                }
            };
        }
        return getRealTimeSelectionLabelingPredicate(database);
    }

    public Predicate<RealTimeReadingEntity> getRealTimeSelectionLabelingPredicate(final Database database) {
        return new Predicate<RealTimeReadingEntity>() {
            @Override
            public boolean evaluate(final RealTimeReadingEntity record) throws RecordCorruptException {
                return SelectedSensorLookup.wasSensorSelected(database, record.getSensor(), record.getTimestampUTC());
            }
        };
    }
}
