// Stand-in for the chart library's data.ChartData: the data sets of one chart and their bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    public List<T> dataSets;
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
        calcMinMax();
    }

    /** Bounds over the visible sets that hold entries; all 0 when there is none. */
    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            set.calcMinMax();
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The entry of the highlighted set at the highlight's x (and y, among entries sharing x). */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        // Needs an exact x match, and an exact y unless the highlight's y is NaN; the library
        // instead returns the set's entry closest to the highlight's x.
        for (Entry e : set.getValues()) {
            if (e.x == highlight.getX() && (Float.isNaN(highlight.getY()) || e.y == highlight.getY())) {
                return e;
            }
        }
        return null;
    }

    public void notifyDataChanged() {
        calcMinMax();
    }
}
