package unnamed;

/**
 * Ordered lifecycle states, from destroyed to resumed.
 */
public enum LifecycleState {
    /**
     * Declaration order is the order isAtLeast uses. Inserting or reordering constants changes
     * every comparison.
     */
    DESTROYED,

    INITIALIZED,

    CREATED,

    STARTED,

    RESUMED;

    /**
     * Compares if this State is greater or equal to the given {@code state}.
     *
     * @param state State to compare with
     * @return true if this State is greater or equal to the given {@code state}
     */
    public boolean isAtLeast(LifecycleState state) {
        // Example: STARTED.isAtLeast(CREATED) is true, and CREATED.isAtLeast(STARTED) is false.
        return compareTo(state) >= 0;
    }
}
