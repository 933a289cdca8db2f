/*
 * Single-method factory that maps a Uri to a ResultListener.
 */
package unnamed;

import android.net.Uri;

/**
 * Makes the fetcher that reads a local URI.
 */
public interface UriDataFetcherFactory {
    ResultListener resolve(Uri uri);
}
