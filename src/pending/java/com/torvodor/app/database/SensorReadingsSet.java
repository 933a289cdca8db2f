/*
 * A TreeSet of timed readings ordered by TimedValueComparator; readings that compare equal count
 * as one, and the first one added is kept.
 */
package com.torvodor.app.database;

import java.util.Collection;
import java.util.Objects;
import java.util.TreeSet;

import org.joda.time.DateTime;

import unnamed.TimedValue;
import unnamed.TimedValueComparator;

public class SensorReadingsSet extends TreeSet<TimedValue<DateTime>> {
    public static final int DEFAULT_VALUE = 0;

    public SensorReadingsSet() {
        super(TimedValueComparator.INSTANCE);
    }

    public SensorReadingsSet(Collection<? extends TimedValue<DateTime>> glucoseItem) {
        super(TimedValueComparator.INSTANCE);
        // A null collection yields an empty set, and null elements are skipped.
        if (glucoseItem != null) {
            glucoseItem.stream().filter(Objects::nonNull).forEach(this::add);
        }
    }
}
