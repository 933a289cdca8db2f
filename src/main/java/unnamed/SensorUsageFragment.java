/*
 * Supplies the resources and the summary line of the sensor-usage report card, turning the count
 * of readings into a percentage.
 */
package unnamed;

import com.jaldalin.app.cn.R;

/** How much of the period the sensor's stored data covers: one historic reading a quarter-hour. */
public class SensorUsageFragment extends SummaryReportFragment {

    @Override
    public final int getTitleResId() {
        return R.drawable.ic_sensor_usage;
    }

    @Override
    public final int getDescriptionResId() {
        return R.string.sensor_usage_info_msg;
    }

    @Override
    public final int getSummaryResId() {
        return R.string.sensor_usage_info_title;
    }

    @Override
    public final int getDetailResId() {
        return R.string.navigation_item_sensor_usage;
    }

    @Override
    public final CharSequence summarize(NoteLoaderFactory data) {
        // There are 96 quarter-hours a day, so a 14-day period expects 1344 readings.
        int expected = data.timeWindow.period.getDays() * 96;
        // Float division, then rounding: 1000 readings of 1344 expected gives 74, and more
        // readings than expected are capped at 100.
        int captured = Math.min(100, Math.round(100f * data.primaryReadings.size() / expected));
        return getString(R.string.sensor_usage_summary, captured);
    }
}
