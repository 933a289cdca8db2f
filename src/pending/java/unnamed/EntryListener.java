/*
 * Callback told when an ItemModel entry is added or removed.
 */
package unnamed;

public interface EntryListener {
    void onEntryAdded(ItemModel entity);

    void onEntryRemoved(ItemModel entity);
}
