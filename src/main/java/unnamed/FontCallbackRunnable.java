/*
 * Passes a finished emoji font load to the requestor: a loaded MetadataRepo goes to onResult and a
 * failure to onError. In both cases the load's thread pool is then shut down, so each instance is
 * meant for one load.
 */
package unnamed;

import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands the outcome of an emoji font load to the requestor, then shuts down the load's pool.
 */
public final class FontCallbackRunnable {
    public final AppUtils requestor;
    public final ThreadPoolExecutor threads;

    public FontCallbackRunnable(AppUtils requestor, ThreadPoolExecutor threads) {
        this.requestor = requestor;
        this.threads = threads;
    }

    public void onLoaded(MetadataRepo result) {
        try {
            requestor.onResult(result);
        } finally {
            // Inside finally, so the pool is shut down even if onResult throws. Shutdown lets
            // running and queued tasks finish but accepts no new ones, and a repeated call has no
            // further effect.
            threads.shutdown();
        }
    }

    public void onFailed(Throwable t) {
        try {
            requestor.onError(t);
        } finally {
            // Same order as onLoaded: the pool is shut down whether or not onError throws.
            threads.shutdown();
        }
    }
}
