/*
 * A static writer for ViewSupport.tagMap; a null state removes the view's entry instead of storing
 * null.
 */
package unnamed;

import android.view.View;

/**
 * Sets or, with null, clears the state kept beside a view.
 */
public final class ViewStateUpdater {
    private ViewStateUpdater() {
    }

    public static void apply(View view, Object state) {
        if (state == null) {
            ViewSupport.tagMap.remove(view);
        } else {
            ViewSupport.tagMap.put(view, state);
        }
    }
}
