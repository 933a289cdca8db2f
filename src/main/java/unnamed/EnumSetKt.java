/*
 * Builds messages by joining fixed text and values in the order given. Some methods return a
 * finished string; others return a StringBuilder that can be extended. Following Java's string
 * rules, a null value appears as the text null.
 */
package unnamed;

import org.joda.time.Duration;

/**
 * Shared helpers that build log and error texts from their parts, and the null check of an enum
 * passed as its number (0 stands for null).
 */
public final class EnumSetKt {
    private EnumSetKt() {
    }

    /**
     * For example, concat3("took ", 12, " ms") gives "took 12 ms".
     */
    public static String concat3(String first, Object value, String last) {
        return first + value + last;
    }

    public static String concatFour(String first, Object value, String second, Object value2) {
        return first + value + second + value2;
    }

    public static String concatFive(String first, Object value, String second, Object value2, String last) {
        return first + value + second + value2 + last;
    }

    /**
     * Returns the builder rather than a string so more parts can be added later, for instance by
     * appendAndToString.
     */
    public static StringBuilder stringBuilderOf(String first, Object value, String last) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(last);
        return sb;
    }

    public static String buildLabel(String first, Object value, String last) {
        return first + value + last;
    }

    public static String appendAndToString(StringBuilder sb, long value, String last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }

    /**
     * The two numbers come first among the arguments but land between the texts: first, value,
     * second, value2, third.
     */
    public static StringBuilder buildMessageWithTwoInts(int value, int value2, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(second);
        sb.append(value2);
        sb.append(third);
        return sb;
    }

    /** The graph type's time span within which notes are grouped into one marker. */
    public static Duration durationFor(int graphType) {
        return GraphTypes.graphType(graphType).getDuration();
    }

    /** The graph type's name, as the chart logs show it. */
    public static String labelFor(int graphType) {
        return GraphTypes.graphTypeName(graphType);
    }

    /**
     * Only 0 is rejected, with name as the exception's message; every other number passes.
     */
    public static void checkNotNullEnum(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }
}
