/*
 * A single-method callback, usable as a lambda, that receives the Supplier2.
 */
package unnamed;

/**
 * Told once a deferred supplier becomes available.
 */
public interface ListenerNode {
    void dispatch(Supplier2 supplier);
}
