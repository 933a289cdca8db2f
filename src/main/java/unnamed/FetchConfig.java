/*
 * Wraps one Cache, fixed when built, as the fetch configuration.
 */
package unnamed;

/**
 * The client configuration a campaign fetch reads: the channel and its call settings.
 */
public final class FetchConfig {
    public final Cache cache;

    public FetchConfig(Cache cache) {
        this.cache = cache;
    }
}
