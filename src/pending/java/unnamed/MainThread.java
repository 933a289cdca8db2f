/*
 * Holds one shared HandlerExecutor built on a Handler for the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {

    public static final HandlerExecutor mainExecutor =
            new HandlerExecutor(new Handler(Looper.getMainLooper()));

}
