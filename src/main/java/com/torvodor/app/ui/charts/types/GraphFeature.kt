package com.torvodor.app.ui.charts.types

/**
 * Features of a graph; each GraphType enables a set of them
 */
enum class GraphFeature {

    /** If set, the plot is in local time. Otherwise, UTC. */
    LOCAL_TIME,

    /** If set, draws a solid line */
    SHOWS_ALL_REALTIME,

    /** If set, draws up to the latest realtime and connect a solid/dashed line to the historic */
    SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC,

    /** If set, allows drill-down by touching the chart */
    TOUCH_SUPPORT,

    /** If set, draws a highlight line at each note's x location */
    HIGHLIGHT_LINE_FOR_NOTES,

    /** If set, draws a highlight line at the realtime value's x location */
    HIGHLIGHT_LINE_FOR_REALTIME,

    /** If set, breaks the x axis on days where there is a DST shift */
    BREAK_FOR_DAYLIGHT_SAVING,

    /** If set, extends plot (historic + realtime) to end of the day */
    PLOT_TO_END_OF_DAY,

    /** If set, reduces the range of the graph and snap to the latest element
     * along the x-axis if needed */
    RANGE_HOURS_8,

    /**
     * If set, shows the time of the last scan; only HOUR24 enables it.
     */
    SHOWS_LAST_SCAN_TIME,

    /**
     * If set, shows the alarm threshold; HOUR24 and RESULTS enable it.
     */
    SHOWS_ALARM_THRESHOLD,

    /** If set, plots the current readings that notes are linked to. No graph type enables it yet. */
    SHOWS_ALL_CURRENT_ASSOCIATED_WITH_NOTES,

    /** If set, the latest current reading joins the realtime readings. No graph type enables it yet. */
    USE_CURRENT_AND_REALTIME,

    /** If set, the last reading stays shown for 5 minutes instead of 15. No graph type enables it yet. */
    USES_LONGER_DISPLAY_LIMIT;
}
