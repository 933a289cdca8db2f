/*
 * Adapts a SeekBar to an Observable<Integer>. Each subscription installs its own Listener, which
 * forwards progress changes and also serves as the subscription's Disposable.
 */
package unnamed;

import android.widget.SeekBar;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * The progress of a seek bar: its current progress at subscription, then each change. The
 * listener is removed on disposal.
 */
public final class SeekBarProgressObservable extends Observable<Integer> {
    public final SeekBar seekBar;

    public SeekBarProgressObservable(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        Listener listener = new Listener(seekBar, observer);
        // The observer gets its Disposable before any event, and the current progress is sent only
        // once the listener is in place.
        observer.onSubscribe(listener);
        // The seek bar holds a single change listener, so this replaces any listener set before.
        seekBar.setOnSeekBarChangeListener(listener);
        observer.onNext(seekBar.getProgress());
    }

    static final class Listener extends MainThreadDisposable implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar seekBar;
        private final Observer<? super Integer> observer;

        Listener(SeekBar seekBar, Observer<? super Integer> observer) {
            this.seekBar = seekBar;
            this.observer = observer;
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Both user and programmatic changes are forwarded; nothing is sent once the listener
            // is disposed, even before onDispose has run on the main thread.
            if (!isDisposed()) {
                observer.onNext(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs this on the main thread.
            seekBar.setOnSeekBarChangeListener(null);
        }
    }
}
