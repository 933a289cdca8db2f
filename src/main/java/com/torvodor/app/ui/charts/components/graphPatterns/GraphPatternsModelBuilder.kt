/*
 * Shapes a day of hourly glucose points for the patterns chart: clamping each point between
 * optional bound series, smoothing, adding half-hour points beside gaps, and cutting the series
 * into runs at zero values. applyWindow drives smoothing and extrapolation by handing each point
 * its neighbours from getPointAtHourOffset, which wraps past either end of the day and moves the
 * borrowed point's time by a day. The windowed helpers expect at least 25 entries, indexes 0
 * through 24, and treat values of zero or below as gaps.
 */
package com.torvodor.app.ui.charts.components.graphPatterns

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import unnamed.GlucoseRange
import unnamed.GraphPoint
import unnamed.toDurationMillis
import unnamed.toMillis
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

class GraphPatternsModelBuilder {
    companion object {
        private const val HOUR_IN_MS = 60 * 60 * 1000
        private const val DAY_IN_MS = 24 * HOUR_IN_MS

        /// Clamp input points between given min and max points
        fun clampPoints(
            points: List<GraphPoint>,
            maxPoints: List<GraphPoint>?,
            minPoints: List<GraphPoint>?,
        ): List<GraphPoint> =
            points.mapIndexed { index, point ->
                val maxVal: Int = maxPoints?.get(index)?.value ?: point.value
                // Bound lists are read at the same index as points, so a non-null list must be at
                // least as long; a null list leaves that side unbounded.
                val minVal: Int = minPoints?.get(index)?.value ?: point.value
                // When minVal exceeds maxVal the lower bound wins: value 90 with max 100 and min
                // 120 gives 120.
                val value: Int = max(minVal, min(maxVal, point.value))
                GraphPoint(point.timeMillis, value)
            }

        fun interpolatePoint(
            point1: GraphPoint,
            point2: GraphPoint,
            timeMillis: Long,
        ): GraphPoint {
            // Slope is value change per millisecond; it is NaN only when both points share time
            // and value, which yields a zero-valued point.
            val slope: Double = (point2.value - point1.value).toDouble() / (point2.timeMillis - point1.timeMillis).toDouble()
            if (slope.isNaN()) {
                return GraphPoint(timeMillis, 0)
            }
            // Projects back from point2 along the line, so times outside the pair extrapolate:
            // (0h,100) and (1h,160) at 1.5h give 160 + 30 = 190, which is then clamped to
            // GlucoseRange.
            val value: Int = round(point2.value - slope * (point2.timeMillis - timeMillis)).toInt()
            val valClamped: Int = max(GlucoseRange.minValue, min(GlucoseRange.maxValue, value))
            return GraphPoint(timeMillis, valClamped)
        }

        fun getPointAtHourOffset(
            points: List<GraphPoint>,
            atIdx: Int,
            offset: Int,
        ): GraphPoint {
            // Indexes below 0 or above 24 wrap: index 0 with offset -1 reads index 23 a day
            // earlier, index 24 with offset 1 reads index 1 a day later, while index 24 itself is
            // read directly.
            val offsetIdx: Int = atIdx + offset
            // Handle wrapping
            if (offsetIdx < 0) {
                return points[offsetIdx + 24].let {
                    GraphPoint(it.timeMillis - DAY_IN_MS, it.value)
                }
            } else if (offsetIdx > 24) {
                return points[offsetIdx - 24].let {
                    GraphPoint(it.timeMillis + DAY_IN_MS, it.value)
                }
            } else {
                return points[offsetIdx]
            }
        }

        fun applyWindow(
            points: List<GraphPoint>,
            windowRadius: Int,
            block: (wBefore: List<GraphPoint>, current: GraphPoint, wAfter: List<GraphPoint>) -> List<GraphPoint>,
        ): List<GraphPoint> {
            // Neighbour lists run nearest first; whatever the block returns for each point is
            // appended in input order, so the output can be longer or shorter than the input.
            val output = ArrayList<GraphPoint>()
            points.forEachIndexed { index, point ->
                val wBefore =
                    ArrayList(
                        (1..windowRadius).map {
                            getPointAtHourOffset(points, index, -it)
                        },
                    )
                val wAfter =
                    ArrayList(
                        (1..windowRadius).map {
                            getPointAtHourOffset(points, index, it)
                        },
                    )
                block.invoke(wBefore, point, wAfter).let {
                    output.addAll(it)
                }
            }

            return output
        }

        fun smoothPoints(points: List<GraphPoint>): List<GraphPoint> =
            applyWindow(points, 1) { wBefore, current, wAfter ->
                val before: GraphPoint? = wBefore.firstOrNull()
                val after: GraphPoint? = wAfter.firstOrNull()
                // Any non-positive value among the three leaves the point unchanged.
                if (before == null || after == null || before.value <= 0 || after.value <= 0 || current.value <= 0) {
                    listOf(current)
                } else {
                    // Weights the point 4:1:1 with integer division: neighbours 120 and 90 around
                    // 150 give 810 / 6 = 135.
                    val value: Int = (current.value * 4 + before.value + after.value) / 6
                    listOf(
                        GraphPoint(current.timeMillis, value),
                    )
                }
            }

        /**
         * Millis of the given hour of day, shifted by the chart time zone offset.
         */
        fun hourOfDayToMillis(hour: Int): Long {
            val tz: DateTimeZone = GlucoseRange.timeZone()
            // The zone offset is taken at the epoch instant rather than the current date, so a
            // zone of +1h maps hour 0 to -3,600,000 ms.
            val tzOffset: Int = tz.getOffset(DateTime(0))
            return DateTime(HOUR_IN_MS * hour.toLong() - tzOffset, DateTimeZone.UTC).toMillis()
        }

        fun extrapolateDayPoints(points: List<GraphPoint>): List<GraphPoint> {
            // Each non-positive point gains a point half an hour before and after it, built from
            // its positive neighbours on that side; positive points pass through unchanged.
            return applyWindow(points, 2) { wBefore, current, wAfter ->
                if (current.value <= 0) {
                    val output = mutableListOf<GraphPoint>()

                    val startBefore = wBefore.firstOrNull()
                    if (startBefore != null && startBefore.value > 0) {
                        val beforeBefore = wBefore.lastOrNull()
                        if (wBefore.size == 2 && beforeBefore != null && beforeBefore.value > 0) {
                            // The window always holds two points, so this extrapolates along the
                            // line through offsets -2 and -1: 100 at 8h and 120 at 9h give 130 at
                            // 9:30 beside a gap at 10h.
                            val extrapolated = interpolatePoint(startBefore, beforeBefore, current.timeMillis - Duration(1800000L).toDurationMillis())
                            output.add(extrapolated)
                        } else {
                            // When only the adjacent neighbour is positive, its value is copied
                            // flat to the half-hour point.
                            output.add(GraphPoint(current.timeMillis - Duration(1800000L).toDurationMillis(), startBefore.value))
                        }
                    }
                    output.add(current)

                    val startAfter = wAfter.firstOrNull()
                    if (startAfter != null && startAfter.value > 0) {
                        val beforeAfter = wAfter.lastOrNull()
                        if (wAfter.size == 2 && beforeAfter != null && beforeAfter.value > 0) {
                            // Mirrors the before side with offsets +1 and +2, projecting to half
                            // an hour after the gap point.
                            val extrapolated = interpolatePoint(beforeAfter, startAfter, current.timeMillis + Duration(1800000L).toDurationMillis())
                            output.add(extrapolated)
                        } else {
                            output.add(GraphPoint(current.timeMillis + Duration(1800000L).toDurationMillis(), startAfter.value))
                        }
                    }

                    // Order is half hour before, gap point, half hour after; the chained filter
                    // then drops points outside hour 0 to hour 24, such as the half hour before a
                    // gap at hour 0.
                    output
                } else {
                    listOf(current)
                }
            }.filter { it -> it.timeMillis in hourOfDayToMillis(0)..hourOfDayToMillis(24) }
        }

        // Split at 0 value points
        fun splitIntoSegments(points: List<GraphPoint>): List<List<GraphPoint>> {
            // Only values exactly 0 split, so negatives stay inside segments; runs of zeros make
            // no empty segments: 5,0,0,7,8 gives [5] and [7,8], and empty input gives an empty
            // list.
            val segments = mutableListOf<List<GraphPoint>>()
            var currentSegment = ArrayList<GraphPoint>()
            points.forEach { point ->
                if (point.value == 0) {
                    if (currentSegment.size > 0) {
                        segments.add(currentSegment)
                        currentSegment = ArrayList<GraphPoint>()
                    }
                } else {
                    currentSegment.add(point)
                }
            }
            // Flushes the last run when the series does not end with a zero.
            if (currentSegment.size > 0) {
                segments.add(currentSegment)
            }

            return segments
        }
    }
}
