/*
 * Pairs the fetcher that runs image requests with the context they are made for.
 */
package unnamed;

import android.content.Context;

/**
 * The image requests of one context, run by one fetcher.
 */
public final class ImageRequests {
    public final ImageFetcher glide;
    public final Context context;

    public ImageRequests(ImageFetcher glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
