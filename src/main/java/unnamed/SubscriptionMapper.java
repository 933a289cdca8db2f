/*
 * Acts as an RxJava Function over a ChartLoadingFragment, with kind choosing the mapping. Kind 0
 * turns a HistoricDataWindow into a summary name string, and kind 1 turns a Period into a
 * HistoricDataWindow built at the current Clock time. Kind 2 returns the window's label, and any
 * other kind returns an Observable of notes loaded for the window. Every mapping reads the
 * fragment's state at the moment apply runs.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.regex.Matcher;

import org.joda.time.DateTime;
import org.joda.time.Period;

public final class SubscriptionMapper implements Function {
    public final int kind;
    public final ChartLoadingFragment fragment;

    public SubscriptionMapper(final ChartLoadingFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(final Object p0) {
        switch (this.kind) {
            case 0: {
                final HistoricDataWindow dataWindow = (HistoricDataWindow)p0;
                final ChartLoadingFragment fragment = this.fragment;
                final int summaryResId = fragment.getSummaryResId();
                String s = "";
                // An empty string is returned when the fragment has no summary resource id (0) or
                // is detached.
                if (summaryResId != 0 && !fragment.isDetached()) {
                    final String string = fragment.getResources().getString(summaryResId);
                    // The label's separators are first normalised to "-" and "/". The resource
                    // string and label are then joined by StringUtils3.join with "_", and finally
                    // spaces and slashes are replaced with "_".
                    final String s1 = ChartLoadingFragment.DASH_SEPARATOR_PATTERN.matcher(fragment.buildLabel(dataWindow)).replaceAll(Matcher.quoteReplacement("-"));
                    final String s2 = StringUtils3.join(string, "_", ChartLoadingFragment.SLASH_SEPARATOR_PATTERN.matcher(s1).replaceAll(Matcher.quoteReplacement("/")));
                    final String s3 = ChartLoadingFragment.SPACE_PATTERN.matcher(s2).replaceAll("_");
                    s = ChartLoadingFragment.SLASH_PATTERN.matcher(s3).replaceAll("_");
                }
                return s;
            }
            default: {
                final HistoricDataWindow window2 = (HistoricDataWindow)p0;
                final ChartLoadingFragment fragment2 = this.fragment;
                // Loading runs on the io scheduler and emits on the main thread. Both doOnError
                // handlers see a failure before onErrorResumeWith replaces it with an empty
                // Observable, so a failed load ends this inner stream without an error.
                return NoteLoaderFactory.createLoader(fragment2.sasHolder, fragment2.database, window2, fragment2.sessionProvider, fragment2.dataLocation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new ErrorLogger(2)).doOnError(new ChartSubscriber2(fragment2, 1)).onErrorResumeWith(Observable.empty());
            }
            case 2: {
                final HistoricDataWindow dataWindow = (HistoricDataWindow)p0;
                return this.fragment.buildLabel(dataWindow);
            }
            case 1: {
                final Period period = (Period)p0;
                final ChartLoadingFragment chartLoadingFragment = this.fragment;
                return new HistoricDataWindow(null, new DateTime(Clock.now()), period, 1, chartLoadingFragment.dataLocation);
            }
        }
    }
}
