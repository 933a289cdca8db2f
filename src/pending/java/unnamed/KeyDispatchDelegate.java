/*
 * Adapts a KeyDispatcher to KeyEventCallback by forwarding superDispatchKeyEvent to the host's
 * dispatchKeyEventToSuper and returning its result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyDispatchDelegate implements KeyEventCallback {

    public final KeyDispatcher host;

    public KeyDispatchDelegate(KeyDispatcher host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return this.host.dispatchKeyEventToSuper(event);
    }
}
