/*
 * A consumer chosen by kind that moves a ChartLoadingFragment through its loading states; any
 * other kind throws.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A report's loading steps: kind 0 keeps the report's label (the shared file's name), 1 and 4 show
 * the error state, 2 shows loading while a window is read, 3 shows the loaded data.
 */
public final class ChartSubscriber2 implements Consumer {
    public final ChartLoadingFragment fragment;
    public final int kind;

    public ChartSubscriber2(ChartLoadingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                fragment.title = (String) obj;
                return;
            case 1:
            // An error at either of two chain steps ends in the same error state.
            case 4:
                fragment.updateLoadingState(LoadingState.ERROR);
                return;
            case 2:
                fragment.updateLoadingState(LoadingState.LOADING);
                return;
            case 3:
                // The state is set to NORMAL before the data is handed over, so onDataLoaded runs
                // with the fragment already out of its loading state.
                fragment.updateLoadingState(LoadingState.NORMAL);
                fragment.onDataLoaded((NoteLoaderFactory) obj);
                return;
            default:
                throw new IllegalArgumentException("No consumer of kind " + this.kind);
        }
    }
}
