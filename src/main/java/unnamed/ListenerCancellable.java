/*
 * An RxJava Cancellable. When the subscription is cancelled, it casts the holder's target to
 * SharedPreferences and unregisters the stored listener from it. The unregister only takes effect
 * on the same preferences the listener was registered on.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Unregisters a preference listener from the preferences its holder observes.
 */
public final class ListenerCancellable implements Cancellable {
    public final TypedHolder holder;
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public ListenerCancellable(TypedHolder holder, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        ((SharedPreferences) holder.target).unregisterOnSharedPreferenceChangeListener(listener);
    }
}
