/*
 * Declares one method that maps a Uri to a UriTarget.
 */
package unnamed;

import android.net.Uri;

public interface UriResolver {
    UriTarget resolve(Uri uri);
}
