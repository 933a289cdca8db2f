/*
 * Pairs the owning SyncAdapterContext with the SourceWrapper that frames are read from; both are
 * fixed at construction.
 */
package unnamed;

/**
 * The transport's frame reader: the connection it reads for and the source it reads from.
 */
public final class ScopedSource {
    public final SyncAdapterContext owner;
    public final SourceWrapper source;

    public ScopedSource(SyncAdapterContext owner, SourceWrapper source) {
        this.owner = owner;
        this.source = source;
    }
}
