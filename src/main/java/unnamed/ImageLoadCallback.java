/*
 * Receives the outcome of a message image fetch on the main thread: success puts the drawable on
 * target, and failure removes the layout listener from the holder's image view and dismisses the
 * message.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Where a message image lands: shows it in target, or on failure drops the layout listener and
 * dismisses the message.
 */
public final class ImageLoadCallback {
    public final PushView pushView;
    public final ListenerHolder holder;
    public final Activity activity;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set after construction; until then onLoaded and clear do nothing.
     */
    public ImageView target;

    public ImageLoadCallback(PushView pushView, ListenerHolder holder, Activity activity,
            ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.pushView = pushView;
        this.holder = holder;
        this.activity = activity;
        this.layoutListener = layoutListener;
    }

    public void onLoaded(Drawable drawable) {
        if (target != null) {
            target.setImageDrawable(drawable);
        }
    }

    public void onFailed() {
        // Without a listener the removal is skipped and only the dismissal runs.
        if (layoutListener != null) {
            holder.getImageView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Dismissal reuses DismissListener's click handling, passing a null view.
        new DismissListener(pushView, activity).onClick(null);
    }

    /** No image to load: the message shows without one. */
    public void clear() {
        if (target != null) {
            target.setImageDrawable(null);
        }
    }
}
