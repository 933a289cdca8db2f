package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public final class DiskCache implements Closeable, Flushable {

    public final DiskStore cache;

    public DiskCache(File directory) {
        cache = new DiskStore(directory, TaskDispatcher.DEFAULT);
    }

    /**
     * Removes the entry keyed by the request URL's hash and is a no-op when none exists. Every
     * step runs under the store's monitor, so the lookup and the removal happen together.
     */
    public void remove(WebRequest request)
            throws IOException, NoSuchAlgorithmException {
        Checks.checkParameter(request, "request");
        String key = AppPrefs.computeUrlHash(request.url);
        synchronized (cache) {
            CacheEntry entry;
            Checks.checkParameter(key, "key");
            cache.initialize();
            cache.checkNotClosed();
            DiskStore.validateKey(key);
            entry = (CacheEntry) cache.entries.get(key);
            if (entry != null) {
                cache.removeEntry(entry);
                // The earlier trim-failure flag is cleared only once this removal brings size back
                // to maxSize or below.
                if (cache.size <= cache.maxSize) {
                    cache.trimFailed = false;
                }
            }
        }
    }

    @Override
    public void close() {
        cache.close();
    }

    @Override
    public void flush() {
        cache.flush();
    }
}
