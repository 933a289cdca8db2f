/*
 * An eagerly created singleton whose prepared flag only ever goes from false to true, so prepare
 * may be called repeatedly.
 */
package unnamed;

/**
 * The one registry records are dispatched through; prepare() readies it (once) before a dispatch.
 */
public final class RecordRegistry {
    private static final RecordRegistry INSTANCE = new RecordRegistry();

    /**
     * volatile lets isPrepared read the flag without taking the lock that prepare holds.
     */
    private volatile boolean prepared;

    private RecordRegistry() {
    }

    public static RecordRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }
}
