/*
 * Holds one public mutable field with no synchronization, and current may be null.
 */
package unnamed;

/**
 * A source of the current state that trackers copy.
 */
public final class StateSource {
    public Object current;
}
