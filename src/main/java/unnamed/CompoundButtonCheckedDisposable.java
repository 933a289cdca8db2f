/*
 * Bridges a CompoundButton's checked changes to an RxJava Observer: once set as the button's
 * listener, it forwards each new checked value through onNext, and disposal removes the listener.
 * The constructor does not register the listener itself; the caller must.
 */
package unnamed;

import android.widget.CompoundButton;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CompoundButtonCheckedDisposable extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton compoundButton;
    public final Observer<? super Boolean> observer;

    public CompoundButtonCheckedDisposable(final CompoundButton view, final Observer<? super Boolean> observer) {
        super();
        Intrinsics.checkParameterIsNotNull((Object) view, "view");
        Intrinsics.checkParameterIsNotNull((Object)observer, "observer");
        this.compoundButton = view;
        this.observer = observer;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        Intrinsics.checkParameterIsNotNull((Object) compoundButton, "compoundButton");
        // Drops changes that arrive after dispose but before the listener has been cleared.
        if (!this.isDisposed()) {
            this.observer.onNext(b);
        }
    }

    @Override
    public final void onDispose() {
        this.compoundButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
    }
}
