/*
 * An immutable holder of a single Object reference, set once at construction.
 */
package unnamed;

/**
 * Holds the owner of a field's text watcher.
 */
public final class WatcherHolder {
    public final Object owner;

    public WatcherHolder(Object owner) {
        this.owner = owner;
    }
}
