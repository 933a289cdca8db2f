/*
 * Holds the state of the in-app message display. context and imageLoader are fixed at
 * construction, while message and listener are mutable and start null.
 */
package unnamed;

import android.content.Context;

/**
 * The in-app message display: the message being shown (null when none), the context it shows in,
 * the loader of its images and the listener told of clicks, dismissals and render errors.
 */
public final class PushView {
    public final Context context;
    public final ImageLoader imageLoader;
    public BaseMessageKey message;
    public DisplayListener listener;

    public PushView(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }
}
