/*
 * Posts a frame callback wrapping the Runnable to the calling thread's Choreographer, which
 * requires a Looper thread.
 */
package unnamed;

import android.view.Choreographer;

public abstract class ChoreographerCompat {
    public static void postFrameCallback2(Runnable action) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackWrapper(1, action));
    }
}
