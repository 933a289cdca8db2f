/*
 * A single rx Function class whose behavior is chosen by kind; target is the object the chosen
 * case calls.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/** An rx flatMap step. Kind 1: DailySummaryFragment's data observable for the window it is given. */
public final class FlatMapFunction implements Function<Object, ObservableSource<?>> {
    public final int kind;
    public final Object target;

    public FlatMapFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ObservableSource<?> apply(Object value) {
        switch (kind) {
            case 1:
                // Casts both target and value, so a wrong type for either throws
                // ClassCastException.
                return ((DailySummaryFragment) target).createDataObservable((HistoricDataWindow) value);
            default:
                // An unknown kind shows up only when apply runs, not when the object is built.
                throw new IllegalArgumentException("FlatMapFunction kind " + kind);
        }
    }
}
