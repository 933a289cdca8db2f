/*
 * Supplies the resource ids and the summary text for a report card that shows the A1c estimated
 * from the average of the primary readings.
 */
package unnamed;

import com.jaldalin.app.cn.R;

/** The A1c estimated from the period's average glucose. */
public class EstimatedA1cFragment extends SummaryReportFragment {

    /** A1c in percent for an average glucose in mg/dL: (average + 46.7) / 28.7. */
    public static double estimateA1c(double averageMgDl) {
        // Example: an average of 154 mg/dL gives (154 + 46.7) / 28.7 = 200.7 / 28.7 ≈ 6.99
        // percent.
        return (averageMgDl + 46.7) / 28.7;
    }

    @Override
    public final int getTitleResId() {
        return R.drawable.ic_estimated_a1c;
    }

    @Override
    public final int getDescriptionResId() {
        return R.string.a1c_info_msg;
    }

    @Override
    public final int getSummaryResId() {
        return R.string.a1c_info_title;
    }

    @Override
    public final int getDetailResId() {
        return R.string.navigation_item_estimated_a1c;
    }

    @Override
    public final CharSequence summarize(NoteLoaderFactory data) {
        // The average of the primary readings feeds estimateA1c, and that double fills the
        // estimated_a1c_summary format string.
        return getString(R.string.estimated_a1c_summary, estimateA1c(averageOf(data.primaryReadings)));
    }
}
