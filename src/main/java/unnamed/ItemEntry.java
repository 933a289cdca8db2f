/*
 * Immutable holder of one string key.
 */
package unnamed;

/**
 * The key an Item is stored under in an ItemTable.
 */
public final class ItemEntry {
    public final String key;

    public ItemEntry(String key) {
        this.key = key;
    }
}
