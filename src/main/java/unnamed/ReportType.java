/*
 * Lets the screen map between a drawer selection, a tab index and the fragment to create for it.
 */
package unnamed;

import com.jaldalin.app.cn.R;

/**
 * The reports of the reports screen, in tab order: the drawer item that opens each one and the
 * fragment that shows it.
 */
public enum ReportType {
    /**
     * The class names are plain strings, so a renamed or moved fragment is not caught by the
     * compiler; ordinal gives the tab position, so reordering the constants reorders the tabs.
     */
    DAILY_PATTERNS(R.id.navigation_item_daily_patterns, "unnamed.DailyPatternsFragment"),
    TIME_IN_TARGET(R.id.navigation_item_time_in_target, "unnamed.TimeInTargetFragment"),
    LOW_GLUCOSE(R.id.navigation_item_low_glucose, "unnamed.LowGlucoseFragment"),
    AVERAGE_GLUCOSE(R.id.navigation_item_average_glucose, "unnamed.AverageGlucoseFragment"),
    DAILY_GRAPH(R.id.navigation_item_daily_graph, "unnamed.DailySummaryFragment"),
    ESTIMATED_A1C(R.id.navigation_item_estimated_a1c, "unnamed.EstimatedA1cFragment"),
    SENSOR_USAGE(R.id.navigation_item_sensor_usage, "unnamed.SensorUsageFragment");

    public final int reportId;
    public final String fragmentClassName;

    ReportType(int reportId, String fragmentClassName) {
        this.reportId = reportId;
        this.fragmentClassName = fragmentClassName;
    }
}
