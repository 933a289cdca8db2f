/*
 * Reshapes a daily-pattern series point by point, using at most two neighbours on each side. Kind
 * 0 returns one to three points per input point, and kind 1 returns exactly one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The blocks ChartSeriesUtils.windowedMap runs over a daily-pattern series, given the neighbours
 * before a point (nearest first), the point and the neighbours after it. Case 0 widens an empty
 * hour with points half an hour inside it taken from its neighbours; case 1 smooths a point 4:1:1
 * with its neighbours.
 */
public final class PointWindowFunction implements Function3 {
    public final int kind;

    public PointWindowFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object beforeList, Object currentPoint, Object afterList) {
        List before = (List) beforeList;
        List after = (List) afterList;
        GraphPercentileModel current = (GraphPercentileModel) currentPoint;
        // The nearest neighbours, or null at a series edge.
        GraphPercentileModel startBefore = before.isEmpty() ? null : (GraphPercentileModel) before.get(0);
        GraphPercentileModel startAfter = after.isEmpty() ? null : (GraphPercentileModel) after.get(0);
        if (kind == 0) {
            // A positive point passes through alone, so only an empty hour is widened.
            if (current.yValue > 0) {
                return Collections.singletonList(current);
            }
            ArrayList output = new ArrayList();
            if (startBefore != null && startBefore.yValue > 0) {
                // The last element of before is the farthest neighbour, since before is ordered
                // nearest first.
                GraphPercentileModel beforeBefore = (GraphPercentileModel) before.get(before.size() - 1);
                // With 120 at -2h and 100 at -1h, the value at -30min is 90.
                if (before.size() == 2 && beforeBefore.yValue > 0) {
                    // Both interpolate calls pass the later point first.
                    output.add(ChartSeriesUtils.interpolate(startBefore, beforeBefore, current.xValue - 1800000L));
                } else {
                    // With only one usable neighbour its value is copied. For example, before
                    // [100] puts 100 at 30 minutes before the point.
                    output.add(new GraphPercentileModel(startBefore.yValue, current.xValue - 1800000L));
                }
            }
            output.add(current);
            if (startAfter != null && startAfter.yValue > 0) {
                GraphPercentileModel afterAfter = (GraphPercentileModel) after.get(after.size() - 1);
                if (after.size() == 2 && afterAfter.yValue > 0) {
                    output.add(ChartSeriesUtils.interpolate(afterAfter, startAfter, current.xValue + 1800000L));
                } else {
                    // For example, after [80, 0] puts 80 at 30 minutes after the point, because
                    // the non-positive far point rules out interpolation.
                    output.add(new GraphPercentileModel(startAfter.yValue, current.xValue + 1800000L));
                }
            }
            return output;
        }
        // A point is left unchanged if it or a neighbour is non-positive; 90, 100, 110 gives 100.
        if (startBefore == null || startAfter == null || startBefore.yValue <= 0 || startAfter.yValue <= 0 || current.yValue <= 0) {
            return Collections.singletonList(current);
        }
        // Weights the point four times and each neighbour once, then divides by 6. For example,
        // 40, 100, 100 gives (400 + 40 + 100) / 6 = 90.
        return Collections.singletonList(new GraphPercentileModel((current.yValue * 4 + startBefore.yValue + startAfter.yValue) / 6, current.xValue));
    }
}
