/*
 * A static factory. The string's two placeholders are filled with daysWithData and then days, so
 * data on 5 days of a 7-day period passes 5, then 7. A non-null extra goes on a second line.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.jaldalin.app.cn.R;

/** Builds the line above a report's chart: on how many of the period's days there was data, then any extra text. */
public final class ChartHeaders {
    private ChartHeaders() {
    }

    public static ChartHeader create(Context context, EventSummary summary, String extra) {
        String text = context.getString(R.string.report_days_with_data, summary.daysWithData, summary.days);
        if (extra != null) {
            text = text + "\n" + extra;
        }
        return new ChartHeader(text, ContextCompat.getColor(context, R.color.graphLabelAxisColor));
    }
}
