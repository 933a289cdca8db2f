/*
 * Joins the string forms of parts in order; join is concat under another name, and both int
 * overloads put the number last whatever the parameter order.
 */
package unnamed;

/**
 * Builds message strings from their parts.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** The parts one after another, each as String.valueOf gives it. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null part adds "null", and no parts give an empty string.
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** The text followed by the number, as in "Unsupported dex version 40". */
    public static String concat(int value, String text) {
        return text + value;
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    /** The prefix followed by the number, as in "at index 3". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
