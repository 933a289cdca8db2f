/*
 * Predicate that accepts ReportType objects whose reportId equals the id given at construction, so
 * IdPredicate(3) accepts only reports with reportId 3.
 */
package unnamed;

import com.torvodor.app.ui.stats.StatsActivity;

import java.util.List;
import java.util.function.Predicate;

public final class IdPredicate implements Predicate {
    public final int id;

    public IdPredicate(int i) {
        this.id = i;
    }

    @Override
    public final boolean test(Object obj) {
        // Any object that is not a ReportType throws ClassCastException.
        ReportType report = (ReportType) obj;
        List list = StatsActivity.reportTypes;
        return report.reportId == this.id;
    }
}
