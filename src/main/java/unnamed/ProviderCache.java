/*
 * Pairs a configuration supplier with a HashMap cache that starts empty.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ProviderCache {

    public final Supplier2 config;
    public final HashMap cache = new HashMap();

    public ProviderCache(Context context, Supplier2 config) {
        this.config = config;
    }
}
