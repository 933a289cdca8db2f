/*
 * Wraps one mutable int so callers can update it through a shared reference.
 */
package unnamed;

public final class IntHolder {
    public int value;
}
