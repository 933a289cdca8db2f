/*
 * Turns a touch on a chart into the data point to highlight. createCurve maps the touch pixel to a
 * data x through the left-axis transformer. getHighlightsAt collects candidate points at that x
 * from every data set that has highlighting enabled, and getClosestHighlight picks one by axis and
 * then by pixel distance. Candidates collect in highlightBuffer, a single list reused on every
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter implements CurveFactory {
    public final ChartProvider chart;
    /**
     * Cleared and refilled by each getHighlightsAt call, so a list returned earlier changes on the
     * next call.
     */
    public final ArrayList highlightBuffer;

    @Override
    public ChartHighlight createCurve(final float touchX, final float touchY) {
        // Only the data x of the touch is kept. touchX and touchY stay in pixels for the distance
        // checks.
        final PointD valuesByTouchPoint = this.chart.getTransformer(AxisDependency.LEFT).getValuesByTouchPoint(touchX, touchY);
        final float x = (float) valuesByTouchPoint.x;
        // The pooled point is recycled as soon as x has been read, so it must not be used after
        // this line.
        PointD.recycle(valuesByTouchPoint);
        return this.getClosestHighlight(x, touchX, touchY);
    }

    public List getHighlightsAt(final float xValue) {
        highlightBuffer.clear();
        final ChartDataSetList chartData = this.getChartData();
        // When the chart has no data, the just-cleared empty buffer is returned, and
        // getClosestHighlight turns that into null.
        if (chartData == null) {
            return highlightBuffer;
        }
        for (int size = chartData.size(), i = 0; i < size; i++) {
            final AxisValueSource set = chartData.get(i);
            if (((ChartDataSet) set).highlightEnabled) {
                highlightBuffer.addAll(this.buildHighlights(set, i, xValue));
            }
        }
        return highlightBuffer;
    }

    public ChartHighlighter(final ChartProvider chart) {
        this.highlightBuffer = new ArrayList();
        this.chart = chart;
    }

    public ArrayList buildHighlights(final AxisValueSource set, final int dataSetIndex, final float xValue) {
        final ArrayList list = new ArrayList();
        final ChartDataSet dataSet = (ChartDataSet) set;
        // An exact x match is tried first. If there is none, the x of the nearest entry is used to
        // fetch every entry that shares it, so a tap between two points snaps to one of them. If
        // no entry is found, the list stays empty.
        ArrayList entriesForXValue = dataSet.getEntriesForXValue(xValue);
        if (entriesForXValue.size() == 0) {
            final ChartEntry entryForXValue = dataSet.getEntryForXValue(xValue, Float.NaN, 3);
            if (entryForXValue != null) {
                entriesForXValue = dataSet.getEntriesForXValue(entryForXValue.x);
            }
        }
        if (entriesForXValue.size() != 0) {
            for (ChartEntry chartEntry : (ArrayList<ChartEntry>) entriesForXValue) {
                // Pixel positions come from the data set's own axis transformer, so sets on the
                // right axis are placed on the right-hand scale.
                final PointD pixelForValues = this.chart.getTransformer(dataSet.axis).getPixelForValues(chartEntry.x, chartEntry.getY());
                list.add(new ChartHighlight(chartEntry.x, chartEntry.getY(), (float) pixelForValues.x, (float) pixelForValues.y, dataSetIndex, dataSet.axis));
            }
        }
        return list;
    }

    /**
     * Only vertical pixel distance counts here. If no highlight uses the axis, the result is
     * Float.MAX_VALUE, so that axis loses the comparison in getClosestHighlight.
     */
    public static float getMinDistanceForAxis(final List list, final float pos, final AxisDependency axisDependency) {
        int index = 0;
        float minDistance = Float.MAX_VALUE;
        while (index < list.size()) {
            final ChartHighlight chartHighlight = (ChartHighlight) list.get(index);
            if (chartHighlight.axis == axisDependency) {
                final float abs = Math.abs(chartHighlight.pixelY - pos);
                float closer;
                if (abs < minDistance) {
                    closer = abs;
                } else {
                    closer = minDistance;
                }
                minDistance = closer;
            }
            ++index;
        }
        return minDistance;
    }

    public ChartData2 getChartData() {
        return this.chart.getData();
    }

    /**
     * Straight-line pixel distance: for example, (0,0) and (3,4) are 5 apart.
     */
    public float getDistance(final float x1, final float y1, final float x2, final float y2) {
        final float deltaX = x1 - x2;
        final float deltaY = y1 - y2;
        return (float) Math.hypot(deltaX, deltaY);
    }

    public final ChartHighlight getClosestHighlight(final float xValue, final float x, final float y) {
        final List highlightsAt = this.getHighlightsAt(xValue);
        if (highlightsAt.isEmpty()) {
            return null;
        }
        // For example, if the nearest vertical gap is 12 px on the left axis and 5 px on the
        // right, RIGHT is chosen. Equal gaps, including both being MAX_VALUE, also choose RIGHT.
        final float minDistanceForAxis = getMinDistanceForAxis(highlightsAt, y, AxisDependency.LEFT);
        final float minDistanceForAxis2 = getMinDistanceForAxis(highlightsAt, y, AxisDependency.RIGHT);
        AxisDependency axis;
        if (minDistanceForAxis < minDistanceForAxis2) {
            axis = AxisDependency.LEFT;
        }
        else {
            axis = AxisDependency.RIGHT;
        }
        final float maxHighlightDistance = this.chart.getMaxHighlightDistance();
        ChartHighlight chartHighlight = null;
        // A candidate counts only if it is strictly nearer than the chart's max highlight
        // distance. If no candidate on the chosen axis is that close, null is returned.
        float closestDistance = maxHighlightDistance;
        for (int i = 0; i < highlightsAt.size(); ++i) {
            final ChartHighlight chartHighlight2 = (ChartHighlight) highlightsAt.get(i);
            if (chartHighlight2.axis == axis) {
                final float distance = this.getDistance(x, y, chartHighlight2.pixelX, chartHighlight2.pixelY);
                if (distance < closestDistance) {
                    chartHighlight = chartHighlight2;
                    closestDistance = distance;
                }
            }
        }
        return chartHighlight;
    }
}
