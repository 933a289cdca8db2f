/*
 * Pairs one background thread with a main-thread handler: ImageRequestBuilder runs fetches on the
 * first and posts results through the second.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs image fetches off the main thread and hands results back on it.
 */
public final class ImageFetcher {
    /**
     * A single thread runs the fetches one at a time, in submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
