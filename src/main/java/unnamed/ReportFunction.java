/*
 * Used as an Rx mapping step over HistoricDataWindow values, with one instance per kind.
 */
package unnamed;

import android.text.format.DateUtils;

import io.reactivex.rxjava3.functions.Function;

/**
 * A report screen's steps for each time window it is asked for: kind 0 gives the header text (the
 * window's dates, "Mar 3 - Mar 9"), kind 1 the report's data for the window.
 */
public final class ReportFunction implements Function<Object, Object> {
    public final BaseReportFragment fragment;
    public final int kind;

    public ReportFunction(BaseReportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        HistoricDataWindow window = (HistoricDataWindow) value;
        // Any kind other than 0 falls through to the data observable.
        if (kind == 0) {
            // requireContext throws if the fragment is detached; the flags show the date with the
            // month abbreviated and no time.
            return DateUtils.formatDateRange(fragment.requireContext(), window.startTime.getMillis(), window.endTime.getMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        }
        return fragment.createDataObservable(window);
    }
}
