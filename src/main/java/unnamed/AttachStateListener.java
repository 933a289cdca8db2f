/*
 * Acts only on detach; the attach callback does nothing.
 */
package unnamed;

import android.view.View;

/**
 * Attach-state listener; kind 0 belongs to a cascading menu: when its anchor leaves the window
 * the menu's layout listener is taken off the anchor's view tree, and this listener off the
 * anchor.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object owner;

    public AttachStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // The cast is made whatever kind holds.
        CascadingMenuPopup popup = (CascadingMenuPopup) owner;
        if (popup.viewTreeObserver != null) {
            // A dead observer cannot remove listeners, so the view's current observer is fetched
            // and stored back on the popup before the removal.
            if (!popup.viewTreeObserver.isAlive()) {
                popup.viewTreeObserver = view.getViewTreeObserver();
            }
            popup.viewTreeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        // Because the listener removes itself, the cleanup runs once for each time the listener is
        // added.
        view.removeOnAttachStateChangeListener(this);
    }
}
