/*
 * Holds the androidx Consumer that receives ItemList layout info; the reference is fixed at
 * construction.
 */
package unnamed;

import androidx.core.util.Consumer;

/**
 * Hands each new layout info to its consumer.
 */
public final class LayoutInfoForwarder {
    public final Consumer<ItemList> consumer;

    public LayoutInfoForwarder(Consumer<ItemList> consumer) {
        this.consumer = consumer;
    }
}
