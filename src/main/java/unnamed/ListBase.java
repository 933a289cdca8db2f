/*
 * Declares the size, indexed write and indexed read that each slot-list subclass implements.
 */
package unnamed;

/**
 * A small map from int indexes to values, kept as a list of slots. Subclasses hold no entry, one
 * entry, or an array of them.
 */
public abstract class ListBase implements Iterable {
    public abstract int getSize();

    public abstract void setAt(int index, Object value);

    public abstract Object get(int index);
}
