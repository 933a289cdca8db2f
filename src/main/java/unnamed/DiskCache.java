package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class DiskCache implements Closeable, Flushable {

    public final Cache cache;

    public DiskCache(File directory) {
        cache = new Cache(directory, 10L * 1024 * 1024);
    }

    /**
     * Removes the entry keyed by the request URL's hash and is a no-op when none exists. Every
     * step runs under the cache's monitor, so the lookup and the removal happen together.
     */
    public void remove(Request request)
            throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(request, "request");
        String key = AppPrefs.computeUrlHash(request.url());
        synchronized (cache) {
            Iterator<String> urls = cache.urls();
            while (urls.hasNext()) {
                HttpUrl url = HttpUrl.parse(urls.next());
                if (url != null && key.equals(AppPrefs.computeUrlHash(url))) {
                    urls.remove();
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        cache.close();
    }

    @Override
    public void flush() throws IOException {
        cache.flush();
    }
}
