/*
 * Names the chart kinds and works out, for each kind, the set of GraphFeature flags it enables and
 * a plot duration that depends on those flags.
 */
package com.torvodor.app.ui.charts.types

import com.torvodor.app.ui.charts.types.GraphFeature.*
import java.util.EnumSet
import org.joda.time.Duration

enum class GraphType {

    /**
     * A graph showing the last 24 hours
     */
    HOUR24,

    /**
     * A graph showing results (8 hours)
     */
    RESULTS,

    /**
     * If this is a daily graph (fixed 24 hour range)
     */
    DAILY,

    LOGBOOK,

    PATTERNS;

    /**
     * Builds a new EnumSet on every read, so a caller that changes the returned set does not
     * affect later reads.
     */
    val features: EnumSet<GraphFeature>
        get() = when (this) {
            HOUR24 -> EnumSet.of(
                SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC,
                TOUCH_SUPPORT,
                SHOWS_LAST_SCAN_TIME,
                SHOWS_ALARM_THRESHOLD,
            )
            RESULTS -> EnumSet.of(
                SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC,
                TOUCH_SUPPORT,
                HIGHLIGHT_LINE_FOR_REALTIME,
                RANGE_HOURS_8,
                SHOWS_ALARM_THRESHOLD,
            )
            DAILY -> EnumSet.of(
                LOCAL_TIME,
                PLOT_TO_END_OF_DAY,
                BREAK_FOR_DAYLIGHT_SAVING,
            )
            LOGBOOK -> EnumSet.of(
                LOCAL_TIME,
                SHOWS_ALL_REALTIME,
                PLOT_TO_END_OF_DAY,
                SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC,
                TOUCH_SUPPORT,
                HIGHLIGHT_LINE_FOR_NOTES,
                HIGHLIGHT_LINE_FOR_REALTIME,
                BREAK_FOR_DAYLIGHT_SAVING,
            )
            PATTERNS -> EnumSet.of(
                PLOT_TO_END_OF_DAY,
            )
        }

    /**
     * Only RESULTS enables RANGE_HOURS_8, so RESULTS gets 30 * 60 * 1000 = 1,800,000 ms (30
     * minutes) and every other type gets 90 * 60 * 1000 = 5,400,000 ms (90 minutes).
     */
    val duration: Duration
        get() {
            // Holds milliseconds, the unit that Joda's Duration(long) constructor takes.
            val durationInMinutes: Long =
                (if (features.contains(GraphFeature.RANGE_HOURS_8)) 30 else 90) * 60 * 1000L
            return Duration(durationInMinutes)
        }
}
