/*
 * Guava AbstractFuture with a public set that returns whether this call completed the future.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class SettableFuture extends AbstractFuture<Object> {
    public final boolean set(Object obj) {
        boolean updated = super.set(obj);
        return updated;
    }
}
