/*
 * Wraps the ImageRequests instance that image loads are made through.
 */
package unnamed;

/**
 * Loads the in-app messages' images through its requests.
 */
public final class ImageLoader {
    public final ImageRequests requests;

    public ImageLoader(ImageRequests requests) {
        this.requests = requests;
    }
}
