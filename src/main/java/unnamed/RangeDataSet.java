/*
 * Extends an MPAndroidChart line data set with a second, lower series so that a band can be drawn.
 * The axis bounds take in both series, and index lookups on the lower series return null when out
 * of range.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A band between two lines: the entries are the upper line, rangeValues the lower one (same
 * indices). The chart renderer fills from the upper line forward and back along the lower one.
 */
public class RangeDataSet extends LineDataSet {
    public final List<Entry> rangeValues;

    public RangeDataSet(List<Entry> highValues, List<Entry> lowValues) {
        super(highValues);
        // A null lower series becomes an empty list, so later lookups and loops need no null
        // check.
        this.rangeValues = lowValues == null ? new ArrayList<>() : lowValues;
        // Runs again once rangeValues is set, so the bounds include the lower series.
        calcMinMax();
    }

    /** The lower line's entry at index, or null outside it. */
    public Entry getEntryForIndexRange(int index) {
        return index >= 0 && index < rangeValues.size() ? rangeValues.get(index) : null;
    }

    /** Bounds cover both lines, so the whole band fits the axes. */
    @Override
    public void calcMinMax() {
        super.calcMinMax();
        // rangeValues is null only if this runs before the constructor assigns it, as a call from
        // the superclass constructor would.
        if (rangeValues == null) {
            return;
        }
        for (Entry e : rangeValues) {
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }
}
