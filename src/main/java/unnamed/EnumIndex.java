/*
 * Forwards enum-number lookups to StringUtils3.
 */
package unnamed;

/**
 * Enums stored as numbers: constant n (counting from 1) of an enum.
 */
public final class EnumIndex {
    private EnumIndex() {
    }

    /** The stored numbers of an enum with count constants: 1 to count. */
    public static int[] entries(int count) {
        return StringUtils3.ordinals(count);
    }

    public static int ordinal(int value) {
        return StringUtils3.ordinalOf(value);
    }

    /**
     * ordinal and ordinalOf make the same call, so they always give the same result.
     */
    public static int ordinalOf(int value) {
        return StringUtils3.ordinalOf(value);
    }
}
