/*
 * Converts priorities to and from their ordinals.
 */
package unnamed;

/** The stored number of a transport priority, and back. */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static int toValue(Priority priority) {
        return priority.ordinal();
    }

    public static Priority fromValue(int value) {
        Priority[] values = Priority.values();
        // Example: 2 gives HIGHEST, while -1 or 3 is out of range and throws.
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
