/*
 * Pairs a Context with the name of a subdirectory, the two values a disk cache location is built
 * from.
 */
package unnamed;

import android.content.Context;

/** Where a disk cache lives: the context's cache directory, or the named subdirectory of it. */
public final class CacheConfig {
    public final Context context;
    public final String subdirectory;

    public CacheConfig(Context context, String subdirectory) {
        this.context = context;
        this.subdirectory = subdirectory;
    }
}
