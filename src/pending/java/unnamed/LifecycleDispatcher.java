/*
 * Holds a lifecycle state and an observer and forwards lifecycle events to that observer. During
 * the observer callback, currentState is the lower of the old and target states; afterwards it is
 * set to the target.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

public final class LifecycleDispatcher {
    public LifecycleState currentState;
    public LifecycleObserver observer;

    public final void handleLifecycleEvent(LifecycleOwner owner, LifecycleEvent event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState oldState = this.currentState;
        Intrinsics.checkNotNullParameter(oldState, "state1");
        // On a downward move the target state is visible during the callback. On an upward move
        // the old state stays visible until the observer returns.
        if (targetState.compareTo(oldState) < 0) {
            oldState = targetState;
        }
        this.currentState = oldState;
        this.observer.onStateChanged(owner, event);
        this.currentState = targetState;
    }
}
