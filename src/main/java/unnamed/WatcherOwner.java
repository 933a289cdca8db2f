/*
 * An immutable holder of a single TextWatcher reference, set once at construction.
 */
package unnamed;

import android.text.TextWatcher;

/**
 * Owns the text watcher set on a field.
 */
public final class WatcherOwner {
    public final TextWatcher watcher;

    public WatcherOwner(TextWatcher watcher) {
        this.watcher = watcher;
    }
}
