/*
 * Static Rx helpers: a combination that is true only when all Boolean streams are true, and a
 * dispose that tolerates null.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public final class RxUtils {
    private RxUtils() {
    }

    /**
     * True while the latest value of every one of the Boolean streams is true.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable combine(Observable[] conditions) {
        List<Observable<Object>> sources = (List) Arrays.asList(conditions);
        // combineLatest waits for every stream's first value. An empty array gives a stream that
        // just completes, and a non-Boolean value fails the stream with an error.
        return Observable.combineLatest(sources, values -> {
            for (Object value : values) {
                if (!((Boolean) value)) {
                    return false;
                }
            }
            return true;
        });
    }

    public static void dispose(Disposable disposable) {
        // A null handle, or one already disposed, is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
