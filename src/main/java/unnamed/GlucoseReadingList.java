/*
 * Keeps readings in an ArrayList and iterates them in insertion order; headSet copies a prefix of
 * that list into a newly sorted TreeSet, so changes to the result never reach the list.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.SensorGlucose;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

/** Glucose readings gathered for a chart or the logbook, in the order they were added. */
public final class GlucoseReadingList implements Iterable<SensorGlucose> {
    public final ArrayList<SensorGlucose> readings = new ArrayList<>();

    public GlucoseReadingList() {
    }

    /** A null collection gives an empty list. */
    public GlucoseReadingList(Collection<? extends SensorGlucose> readings) {
        if (readings != null) {
            this.readings.addAll(readings);
        }
    }

    public void add(SensorGlucose reading) {
        readings.add(reading);
    }

    public void addAll(Collection<? extends SensorGlucose> more) {
        // Unlike the constructor, this throws NullPointerException when given a null collection.
        readings.addAll(more);
    }

    public int size() {
        return readings.size();
    }

    public boolean isEmpty() {
        return readings.isEmpty();
    }

    /**
     * The readings added before reading (and reading itself when inclusive), ordered by their
     * glucose time, so that descendingSet() walks back from it.
     */
    public NavigableSet<SensorGlucose> headSet(SensorGlucose reading, boolean inclusive) {
        // indexOf finds the first equal reading; an absent one gives -1, so end is -1 or 0 and the
        // set is empty. Example: a reading at index 2 with inclusive true gives end 3, the first
        // three readings.
        int end = readings.indexOf(reading) + (inclusive ? 1 : 0);
        TreeSet<SensorGlucose> head = new TreeSet<>(new ItemComparator(15));
        // Readings the comparator ranks equal collapse into one, and the one added earliest is
        // kept.
        head.addAll(readings.subList(0, Math.max(end, 0)));
        return head;
    }

    @Override
    public Iterator<SensorGlucose> iterator() {
        return readings.iterator();
    }
}
