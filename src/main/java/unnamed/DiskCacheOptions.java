/*
 * DEFAULT is the only instance, because the constructor is private.
 */
package unnamed;

/**
 * Image request option: use the HTTP cache.
 */
public final class DiskCacheOptions {
    public static final DiskCacheOptions DEFAULT = new DiskCacheOptions();

    private DiskCacheOptions() {
    }
}
