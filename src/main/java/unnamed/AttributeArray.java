/*
 * Leaves store null; a subclass must assign it before use.
 */
package unnamed;

/**
 * Owner of a small index-to-value store; subclasses fill store.
 */
public abstract class AttributeArray {
    public ListBase store;
}
