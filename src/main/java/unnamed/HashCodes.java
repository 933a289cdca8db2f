/*
 * Static helpers; addString performs the same step as mix.
 */
package unnamed;

/** One step of a data class hash code: adds a string's hash (0 for null) and multiplies. */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * Null adds 0. Example: hash 1, multiplier 31 and a null value give 31; an overflow wraps
     * silently, as int arithmetic does.
     */
    public static int mix(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int addString(int hash, int multiplier, String value) {
        return mix(hash, multiplier, value);
    }
}
