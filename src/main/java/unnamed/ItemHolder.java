/*
 * Keeps the adapter it came from; Releaser is the callback that receives the holder back.
 */
package unnamed;

/**
 * An item that goes back to its adapter once it is no longer used.
 */
public final class ItemHolder {
    public interface Releaser {
        void release(ItemHolder item);
    }

    public final Releaser adapter;

    public ItemHolder(Releaser adapter) {
        this.adapter = adapter;
    }
}
