/*
 * Wraps a single StorageMetrics value, fixed at construction; no other metric is carried.
 */
package unnamed;

/**
 * The client metrics that are not per log source: the event store's storage use.
 */
public final class GlobalMetrics {
    public final StorageMetrics storageMetrics;

    public GlobalMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
