/*
 * Mutable cache slot that holds EmptyValue until a value is stored.
 */
package unnamed;

/**
 * Keeps the last stored ItemTable as an already available value, so it is read from storage once.
 */
public final class ItemListCache {
    public AsyncValue cached = EmptyValue.INSTANCE;
}
