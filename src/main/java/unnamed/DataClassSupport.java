/*
 * Static helpers that value classes call step by step while building hashCode and toString; the
 * class holds no state and cannot be instantiated.
 */
package unnamed;

/**
 * Steps of the hashCode and toString that value classes build field by field.
 */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** Adds the value to the running hash, then multiplies by the factor. */
    public static int hashInt(int value, int result, int factor) {
        // Example: value 5, result 1, factor 31 gives (1 + 5) * 31 = 186; int overflow wraps
        // silently.
        return (result + value) * factor;
    }

    /** Appends the last field's value and the closing character. */
    public static String appendClosing(StringBuilder sb, Object value, char closing) {
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }
}
