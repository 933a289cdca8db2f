/*
 * Entry-set view over a BackingMap: membership, size, hash code, partial-view status and iteration
 * all read the map or its entries list. It is never reported as a snapshot.
 */
package unnamed;

import java.util.Map;

public final class EntryCollection extends AbstractEntrySet {
    public final BackingMap map;

    public EntryCollection(BackingMap map) {
        super();
        this.map = map;
    }

    @Override
    public final boolean contains(Object o) {
        // An entry matches only when the map has a non-null value for its key that equals the
        // entry's value, so an entry holding a null value is never contained; objects that are not
        // entries give false.
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)o;
            Object value = map.get(entry.getKey());
            return value != null ? value.equals(entry.getValue()) : false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the map's own hash code, so this set and its map hash alike.
        return map.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return map.isPartialView();
    }

    @Override
    public final EntrySpliterator createEntrySpliterator() {
        return new EntrySpliteratorImpl(this);
    }

    @Override
    public final int size() {
        // Counts the map's entries list, so that list has to stay in step with what get returns.
        return map.entries.size();
    }

    @Override
    public final UnsupportedRemovalIterator entryIterator() {
        // Starts at index 0 of backingList and returns its list iterator as the entry iterator.
        return this.backingList().listIterator(0);
    }

    @Override
    public final boolean isSnapshot() {
        map.getClass();
        return false;
    }
}
