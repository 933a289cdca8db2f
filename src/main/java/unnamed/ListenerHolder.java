/*
 * The contract for a message layout's views. Implementations wire click handlers by action key,
 * plus one dismiss handler. They may return a global layout listener for the caller to add, and
 * they expose the image view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.Map;

/**
 * The bound views of one in-app message layout: binds the action and dismiss listeners (returning
 * a layout listener to add, or null) and gives the image view.
 */
public abstract class ListenerHolder {
    public abstract ViewTreeObserver.OnGlobalLayoutListener attachListener(Map<LabelledKey, View.OnClickListener> actionListeners,
            View.OnClickListener dismissListener);

    public abstract ImageView getImageView();
}
