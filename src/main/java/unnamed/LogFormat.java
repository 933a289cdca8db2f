/*
 * Static string and hash helpers that keep no state.
 */
package unnamed;

/** Small message builders used in log lines and errors. */
public final class LogFormat {
    private LogFormat() {
    }

    /** The message followed by the value, e.g. for "Received: " + tag. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /** One step of a generated hashCode: the hash so far plus the next field's hash, times the multiplier. */
    public static int mixHash(int value, int hash, int multiplier) {
        // Example: value 3, hash 7 and multiplier 31 give (7 + 3) * 31 = 310. Int overflow wraps
        // around without an error.
        return (hash + value) * multiplier;
    }

    /** The keyword of a type projection's variance (1 invariant, 2 in, 3 out), as types print it. */
    public static String label(int variance) {
        // Variance 1 and any unknown value both give the empty string, so invariant projections
        // print with no keyword.
        switch (variance) {
            case 2:
                return "in";
            case 3:
                return "out";
            default:
                return "";
        }
    }
}
