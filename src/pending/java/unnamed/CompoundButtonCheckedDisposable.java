package unnamed;

import android.widget.CompoundButton;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

public final class CompoundButtonCheckedDisposable extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton compoundButton;
    public final Observer<? super Boolean> observer;

    public CompoundButtonCheckedDisposable(final CompoundButton view, final Observer<? super Boolean> observer) {
        super();
        D30.p((Object) view, "view");
        D30.p((Object)observer, "observer");
        this.compoundButton = view;
        this.observer = observer;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        D30.p((Object) compoundButton, "compoundButton");
        if (!this.isDisposed()) {
            this.observer.onNext(b);
        }
    }

    @Override
    public final void onDispose() {
        this.compoundButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
    }
}
