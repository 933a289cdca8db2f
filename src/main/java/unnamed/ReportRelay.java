/*
 * Used as an Rx transformer that pairs each upstream value with the latest unit.
 */
package unnamed;

import com.torvodor.app.types.GlucoseUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Shows stored glucose values (mg/dL) in the unit that source emits, again whenever the value or
 * the unit changes.
 */
public final class ReportRelay implements ObservableTransformer {
    public final Observable source;

    public ReportRelay(Observable source) {
        this.source = source;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        // combineLatest emits nothing until both upstream and source have emitted once, then
        // converts from mg/dL on each new value or unit.
        return Observable.combineLatest(upstream, source,
                (value, unit) -> ((GlucoseUnit) unit).convert((Number) value, GlucoseUnit.MG_PER_DECILITER));
    }
}
