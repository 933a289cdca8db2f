package unnamed;

import androidx.transition.Transition;

/**
 * A transition whose end can be signalled from its animators' listener.
 */
public abstract class EndableTransition extends Transition {
    public final void endTransition() {
        end();
    }
}
