/*
 * Collects options for one image fetch and then runs it. prepare turns the options into a cache
 * setting, and into downloads the model's URL over HTTP on the fetcher's thread, decodes a
 * drawable and posts the outcome to the callback on the main thread. On failure every request
 * listener hears of the error before the callback's onFailed runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One image fetch being set up: its model (an ImageRequest), options and error reporters; into()
 * fetches it on the fetcher's thread and hands the drawable (or the failure) to the callback.
 */
public final class ImageRequestBuilder {
    public final ImageFetcher glide;
    public final ImageRequests requests;
    public final Class<Drawable> resourceClass;
    public final Context context;
    public final List<Object> options = new ArrayList<>();
    public Object model;
    public boolean isModelSet;
    public List<RenderErrorReporter> requestListeners;
    private boolean useCaches;

    public ImageRequestBuilder(ImageFetcher glide, ImageRequests requests, Class<Drawable> resourceClass, Context context) {
        this.glide = glide;
        this.requests = requests;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public ImageRequestBuilder apply(Object option) {
        options.add(option);
        return this;
    }

    /** Settles the options before the fetch. */
    public void prepare() {
        // Caching is on only when the options contain DiskCacheOptions.DEFAULT; if prepare is
        // skipped, useCaches stays false.
        useCaches = options.contains(DiskCacheOptions.DEFAULT);
    }

    public void into(ImageLoadCallback callback) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        // A model that is not an ImageRequest throws ClassCastException here, on the caller's
        // thread, before anything is queued.
        ImageRequest request = (ImageRequest) model;
        glide.executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setUseCaches(useCaches);
                // A header with several values adds each one separately; e.g. Accept with two
                // values sends two Accept properties.
                for (Map.Entry<String, List<Object>> header : request.headers.headers.entrySet()) {
                    for (Object value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), String.valueOf(value));
                    }
                }
                Drawable drawable;
                // Try-with-resources closes the stream even when decoding throws.
                try (InputStream in = connection.getInputStream()) {
                    drawable = Drawable.createFromStream(in, request.url);
                }
                // createFromStream returns null for data it cannot decode; throwing sends that
                // case down the failure path.
                if (drawable == null) {
                    throw new java.io.IOException("Failed to decode " + request.url);
                }
                glide.mainHandler.post(() -> callback.onLoaded(drawable));
            } catch (Exception e) {
                glide.mainHandler.post(() -> {
                    if (requestListeners != null) {
                        for (RenderErrorReporter reporter : requestListeners) {
                            reporter.reportError(new RenderException(e.getMessage(), e));
                        }
                    }
                    callback.onFailed();
                });
            }
        });
    }
}
