/*
 * Runs the loader once on the io scheduler, switches to the main thread, and there either passes
 * the value on or logs that it was dropped.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;

/**
 * Loads a screen's data off the main thread and hands it to the screen on the main thread, while
 * the screen is still alive. A loader that answers null has reported its own failure already, so
 * nothing is delivered then.
 */
public final class SubscriptionHelper {
    private SubscriptionHelper() {
    }

    public static Disposable observe(LifecycleCoroutineScope scope, LifecycleOwner owner, String name, Provider loader, Function1 onResult, Function1 onError) {
        // fromCallable completes empty when the loader returns null, so the success consumer does
        // not run then.
        return Maybe.fromCallable(loader::invoke)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // CREATED or later means the owner is not destroyed yet; a result for a screen
                    // that is gone is only logged, under the given name.
                    if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        onResult.invoke(value);
                    } else {
                        Logger2.log("Dropping " + name + ": screen gone");
                    }
                }, error -> onError.invoke(error));
    }
}
