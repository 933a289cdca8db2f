/*
 * An RxJava consumer whose action is chosen by kind at construction. Kinds 1 and 2 move the
 * fragment's loading state, and kind 2 also hands the loaded GraphState on to be shown. Any other
 * kind treats the value as a Throwable and sets ERROR.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The glucose chart fragment's consumers, chosen by kind: 0 takes the chart's file-name slug (its
 * date format and range, see SlugMapper kind 0), 1 marks the chart loading, 2 shows a loaded graph
 * state, any other kind logs a failed load and shows the error view.
 */
public final class FragmentConsumer implements Consumer {
    public final BaseGlucoseChartFragment fragment;
    public final int kind;

    public FragmentConsumer(BaseGlucoseChartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Copied to a local once, so every branch acts on the same fragment.
        BaseGlucoseChartFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The fragment has no share action of its own that takes the name; it is logged.
                Logger2.debug("Chart name: %s", obj);
                return;
            case 1:
                // Only the state changes; the graph that was already shown stays.
                fragment.setLoadingState(LoadingState.LOADING);
                return;
            case 2:
                // The state is set to NORMAL before the model is shown, so the graph appears with
                // loading already ended.
                fragment.setLoadingState(LoadingState.NORMAL);
                // The value must be a GraphState; any other type throws ClassCastException.
                fragment.showDisplayModel((GraphState) obj);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here, so such a kind's value must be a
                // Throwable.
                Logger2.error((Throwable) obj, "Error updating chart");
                fragment.setLoadingState(LoadingState.ERROR);
                return;
        }
    }
}
