/*
 * Receives a success value or an error, plus its RxJava Disposable.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

public interface ResultCallback {
    void onSuccess(Object value);

    void onError(Throwable throwable);

    void setDisposable(Disposable disposable);
}
