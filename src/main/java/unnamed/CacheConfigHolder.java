/*
 * Wraps one configuration object, held untyped, for LazyCache to read on first use.
 */
package unnamed;

/** Hands LazyCache the configuration of the disk cache it builds on first use. */
public final class CacheConfigHolder {
    public final Object config;

    public CacheConfigHolder(Object config) {
        this.config = config;
    }
}
