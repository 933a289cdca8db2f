/*
 * Immutable request pairing a loader with a result listener; entries is always the immutable empty
 * list. Each of the three values goes through ColorSpace.requireNonNull with the same message.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceRequest {
    public final KeyType loader;
    public final List entries;
    public final ResultListener listener;

    public ResourceRequest(KeyType dataFetcher, ResultListener listener) {
        List priority = Collections.emptyList();
        ColorSpace.requireNonNull(dataFetcher, "Argument must not be null");
        this.loader = dataFetcher;
        ColorSpace.requireNonNull(priority, "Argument must not be null");
        this.entries = priority;
        ColorSpace.requireNonNull(listener, "Argument must not be null");
        this.listener = listener;
    }
}
