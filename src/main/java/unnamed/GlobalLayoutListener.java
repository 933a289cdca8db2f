/*
 * Runs after each layout pass and casts owner to CascadingMenuPopup, whatever kind holds.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout listener; kind 4 keeps a cascading menu on its anchor: after each layout a shown,
 * non-modal cascade is shown again where its anchor now is, or dismissed when the anchor is no
 * longer shown.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public GlobalLayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        CascadingMenuPopup popup = (CascadingMenuPopup) owner;
        // Only the first entry is checked for modality; a popup that is not showing, or that has
        // no entries, is left untouched.
        if (!popup.isShowing() || popup.showingPopups.isEmpty()
                || ((CascadeEntry) popup.showingPopups.get(0)).popup.isModal()) {
            return;
        }
        View anchor = popup.attachedView;
        if (anchor == null || !anchor.isShown()) {
            popup.dismiss();
            return;
        }
        // Shows every entry again in list order, so each one is placed against where the anchor
        // now is.
        for (Object entry : popup.showingPopups) {
            ((CascadeEntry) entry).popup.show();
        }
    }
}
