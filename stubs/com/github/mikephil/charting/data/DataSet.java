// Stand-in for the chart library's data.DataSet: a list of entries sorted by x, with the colours
// and value-text settings its renderer reads.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class DataSet<E extends Entry> {
    /** Rounding for getEntryForXValue: the entry above, below, or closest to the x asked for. */
    public static final int ROUNDING_UP = 1;
    /**
     * The library passes rounding as a Rounding enum. Here it is a plain int, so any value other
     * than ROUNDING_UP or ROUNDING_DOWN acts as ROUNDING_CLOSEST.
     */
    public static final int ROUNDING_DOWN = 2;
    public static final int ROUNDING_CLOSEST = 3;

    public List<E> values;
    public String label;
    public List<Integer> colors = new ArrayList<>();
    public List<Integer> valueColors = new ArrayList<>();
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public boolean visible = true;
    public boolean highlightEnabled = true;
    public boolean drawValues = true;
    /**
     * Icons are off by default here, whereas the library's data sets draw icons unless told not
     * to.
     */
    public boolean drawIcons = false;
    public IValueFormatter valueFormatter;
    public float valueTextSize = 17f;
    public Typeface valueTypeface;
    public MPPointF iconsOffset = new MPPointF(0f, 0f);
    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public DataSet(List<E> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
        calcMinMax();
    }

    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (E e : values) {
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }

    public List<E> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public E getEntryForIndex(int index) {
        // An index out of range gives null in this stub, unlike the library, which throws.
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    public int getEntryIndex(Entry e) {
        return values.indexOf(e);
    }

    /**
     * Index of the entry nearest to x (ties in x resolved by closestToY unless it is NaN); the
     * rounding picks the entry at or above / at or below x when no entry sits exactly on it.
     */
    public int getEntryIndex(float x, float closestToY, int rounding) {
        if (values.isEmpty()) {
            return -1;
        }
        int best = 0;
        float bestDist = Float.MAX_VALUE;
        // This is a linear scan that keeps the first of equally near entries, where the library
        // binary-searches the sorted list.
        for (int i = 0; i < values.size(); i++) {
            float d = Math.abs(values.get(i).x - x);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        float bestX = values.get(best).x;
        if (rounding == ROUNDING_UP && bestX < x && best + 1 < values.size()) {
            best++;
        } else if (rounding == ROUNDING_DOWN && bestX > x && best > 0) {
            best--;
        }
        if (!Float.isNaN(closestToY)) {
            bestX = values.get(best).x;
            int first = best;
            while (first > 0 && values.get(first - 1).x == bestX) {
                first--;
            }
            float yDist = Float.MAX_VALUE;
            for (int i = first; i < values.size() && values.get(i).x == bestX; i++) {
                float d = Math.abs(values.get(i).y - closestToY);
                if (d < yDist) {
                    yDist = d;
                    best = i;
                }
            }
        }
        return best;
    }

    public E getEntryForXValue(float x, float closestToY, int rounding) {
        int index = getEntryIndex(x, closestToY, rounding);
        return index < 0 ? null : values.get(index);
    }

    public E getEntryForXValue(float x, float closestToY) {
        return getEntryForXValue(x, closestToY, ROUNDING_CLOSEST);
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setColor(int color) {
        // A new list replaces the old one instead of being cleared, so a list read from colors
        // earlier keeps its old colours.
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setValueTextColor(int color) {
        valueColors = new ArrayList<>();
        valueColors.add(color);
    }

    public int getValueTextColor(int index) {
        return valueColors.get(index % valueColors.size());
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public String getLabel() {
        return label;
    }
}
