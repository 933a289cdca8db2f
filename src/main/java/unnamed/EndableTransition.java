/*
 * Gives outside callers final entry points that run the base transition's end and cancel;
 * subclasses cannot change what these trigger.
 */
package unnamed;

import androidx.transition.Transition;

/**
 * A transition whose end and cancellation can be signalled from outside it (its animators'
 * listener, a cancellation signal).
 */
public abstract class EndableTransition extends Transition {
    public final void endTransition() {
        end();
    }

    public final void cancelTransition() {
        cancel();
    }
}
