/*
 * Holds the three values a fetch works from, each set once at construction and never changed.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/** Fetches the data of a content (or file, resource) Uri through the given resolver; kind names the data form. */
public final class ContentUriFetcher implements ResultListener {
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;

    public ContentUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }
}
