/*
 * Pairs an image URL with the headers that its fetch sends along.
 */
package unnamed;

/**
 * An image address with the headers to fetch it with.
 */
public final class ImageRequest {
    public final String url;
    public final HeaderSet headers;

    public ImageRequest(String url, HeaderSet headers) {
        this.url = url;
        this.headers = headers;
    }
}
