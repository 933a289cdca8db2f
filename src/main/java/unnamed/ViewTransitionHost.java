/*
 * Contract for a view that animates an updated child within a root and sets its visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewTransitionHost {
    void transition(View updatedView, ViewGroup transitionRoot);

    void setVisibility(int visibility);
}
