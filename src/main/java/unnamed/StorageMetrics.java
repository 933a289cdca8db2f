/*
 * Holds two byte counts fixed at construction; nothing here checks that the current size stays
 * within the maximum.
 */
package unnamed;

/**
 * How many bytes the event store uses, and its limit.
 */
public final class StorageMetrics {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
