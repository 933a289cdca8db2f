/*
 * Steps DailySummaryFragment's shown date one day back or forward from the value its date subject
 * currently holds.
 */
package unnamed;

import android.view.View;

import org.joda.time.DateTime;

/** DailySummaryFragment's day buttons: kind 0 shows the day before, kind 1 the day after. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DailySummaryFragment fragment = (DailySummaryFragment) target;
        DateTime current = (DateTime) fragment.dateSubject.getValue();
        // Until the subject holds a date, the click does nothing.
        if (current == null) {
            return;
        }
        // Any kind other than 0 moves forward. Joda's minusDays and plusDays return new DateTime
        // values and keep the time of day.
        fragment.setCurrentDate(kind == 0 ? current.minusDays(1) : current.plusDays(1));
    }
}
