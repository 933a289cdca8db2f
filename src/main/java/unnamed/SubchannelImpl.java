/*
 * Holds only a reference to its pool, which stays assignable after construction.
 */
package unnamed;

/** A connection slot of a channel; only the pool's active one may change the channel's state. */
public final class SubchannelImpl {
    public LocalSubchannelPool owner;

    public SubchannelImpl(LocalSubchannelPool owner) {
        this.owner = owner;
    }
}
