/*
 * Untyped helpers around the platform back-invocation API. Callers pass dispatchers and callbacks
 * as Object, and each helper casts them before registering or unregistering. createBackCallback
 * wraps a Runnable in a platform callback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    /**
     * Throws ClassCastException if the arguments are not a dispatcher and a callback. priority is
     * passed through as the dispatcher's callback priority.
     */
    public static void registerBackCallback(
            Object callbackHandler,
            int priority,
            Object action
    ) {
        ((android.window.OnBackInvokedDispatcher) callbackHandler)
                .registerOnBackInvokedCallback(priority, (
                        android.window.OnBackInvokedCallback) action
                );
    }

    public static OnBackInvokedCallback createBackCallback(Runnable action) {
        // A null action fails here with NullPointerException rather than later, when the callback
        // fires.
        return new RunnableBackInvokedCallback(1, (Runnable) Objects.requireNonNull(action));
    }

    public static void unregisterBackCallback(Object callbackHandler, Object listener) {
        ((OnBackInvokedDispatcher) callbackHandler)
                .unregisterOnBackInvokedCallback((
                        android.window.OnBackInvokedCallback) listener
                );
    }
}
