/*
 * One RxJava mapping function whose behaviour is picked by kind at construction. apply switches on
 * kind for every item, so one instance always applies the same mapping.
 */
package unnamed;

import com.jaldalin.app.cn.R;
import com.torvodor.app.network.NetworkService;
import com.torvodor.app.types.GlucoseUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import org.joda.time.DateTime;
import org.joda.time.Period;

/**
 * Kind 0: a field's text as a String; kind 1: a serving size slider's progress as the grams it
 * stands for (half-gram steps from the lowest serving size); kind 7: the daily graph's picked day as
 * the window of that whole local day; kind 10: a report's period as the window of whole days
 * ending today; kind 8: the daily graph's report as the days that have data;
 * kind 13: the minor check's answer as a Boolean; kind 28: a
 * checked account-server call that got through ends as SUCCESSFUL; kind 29: a glucose unit as the
 * string resource of its label.
 */
public final class MapFunction implements Function {
    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return obj.toString();
            case 1:
                // Progress counts half grams: with a range lower end of 10, progress 7 gives 10 +
                // 3.5 = 13.5. obj must be an Integer.
                return (Integer) obj * 0.5F + (Float) CarbohydrateDefaults.servingSizeRange.lower;
            case 7:
                return new HistoricDataWindow((DateTime) obj, null, HistoricDataWindow.ONE_DAY_PERIOD, 1, TimeZoneMode.LOCAL);
            case 10:
                // Only the end is given, taken from Clock at each apply, and the length comes from
                // the Period in obj.
                return new HistoricDataWindow(null, new DateTime(Clock.now()), (Period) obj, 1, TimeZoneMode.LOCAL);
            case 8:
                // Wrapped in Observable.just, so the result is a one-item stream of the dates
                // rather than the dates themselves.
                return Observable.just(((ListWrapper) ((ChartPair) obj).header).days.dates);
            case 13:
                // Throws ClassCastException when obj is not a Boolean; null passes through.
                return (Boolean) obj;
            case 28:
                // obj is ignored, and any value that reaches here maps to SUCCESSFUL.
                return NetworkService.Completion.SUCCESSFUL;
            case 29:
                // Compared by identity: only MG_PER_DECILITER gets R.string.mgdl, and anything
                // else, null included, gets R.string.mmol.
                return obj == GlucoseUnit.MG_PER_DECILITER ? R.string.mgdl : R.string.mmol;
            default:
                // A kind not listed above fails at the first item, not at construction.
                throw new IllegalArgumentException("No mapping of kind " + this.kind);
        }
    }
}
