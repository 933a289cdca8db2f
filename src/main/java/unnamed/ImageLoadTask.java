/*
 * Holds the loader, the request builder, a tag and a callback for one image load; start only sets
 * the started flag, so calling it again changes nothing.
 */
package unnamed;

/**
 * A message image load, tagged with the screen it is for; start() may be called again once the
 * callback is set.
 */
public final class ImageLoadTask {
    public final ImageLoader loader;
    public final ImageRequestBuilder builder;
    public String tag;
    public ImageLoadCallback callback;
    public boolean started;

    public ImageLoadTask(ImageLoader loader, ImageRequestBuilder builder) {
        this.loader = loader;
        this.builder = builder;
    }

    public void start() {
        started = true;
    }
}
