/*
 * Immutable set of four store limits; DEFAULT supplies the standard values, and other sets are
 * built through the constructor.
 */
package unnamed;

/** Limits of the transport event store. */
public final class DatabaseConfig {
    /** 10 MB of storage, batches of 200, events kept 7 days, payloads up to 80 KB inline. */
    public static final DatabaseConfig DEFAULT = new DatabaseConfig(10L * 1024 * 1024, 200, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

    /**
     * The default of 10 * 1024 * 1024 comes to 10,485,760 bytes.
     */
    public final long maxStorageBytes;
    public final int loadBatchSize;
    /**
     * The default of 7 * 24 * 60 * 60 * 1000 comes to 604,800,000 ms.
     */
    public final long retentionMs;
    public final int maxInlineBytes;

    public DatabaseConfig(long maxStorageBytes, int loadBatchSize, long retentionMs, int maxInlineBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.loadBatchSize = loadBatchSize;
        this.retentionMs = retentionMs;
        this.maxInlineBytes = maxInlineBytes;
    }
}
