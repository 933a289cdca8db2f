/*
 * Relays each shared-preference change to an RxJava emitter as the changed key.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class PreferenceKeyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ObservableEmitter emitter;

    public PreferenceKeyListener(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Android passes a null key when preferences are cleared, and RxJava rejects null items,
        // so a fixed marker string is sent instead.
        if (str == null) {
            this.emitter.onNext("null_key_emission");
        } else {
            this.emitter.onNext(str);
        }
    }
}
