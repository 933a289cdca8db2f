/*
 * Shared helpers under many caller-facing names: the join-style aliases all end in concat, the
 * builder ones in appendAndBuild, the value checks in checkNotNull, and the int-kept enum helpers
 * treat constants as numbers counted from 1, with 0 for none.
 */
package unnamed;

import java.util.Objects;

/** String building and value checks, under the names the callers use. */
public final class StringUtils3 {
    private StringUtils3() {
    }

    /** Joins the string forms of the parts. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Both give the declared position of the constant counted from 0; a null value throws
     * NullPointerException.
     */
    public static int resolveSide(Enum<?> value) { return value.ordinal(); }
    public static int statusOrdinal(Enum<?> value) { return value.ordinal(); }
    public static String join(Object... parts) { return concat(parts); }
    public static String joinStrings(Object... parts) { return concat(parts); }
    public static String joinThree(Object... parts) { return concat(parts); }
    public static String surround(Object... parts) { return concat(parts); }
    public static String enclose(Object... parts) { return concat(parts); }
    public static String suffix(Object... parts) { return concat(parts); }

    public static StringBuilder builder(Object... parts) {
        // The new builder starts out holding the joined parts, so callers can keep appending to
        // it.
        return new StringBuilder(concat(parts));
    }

    /** Appends the parts to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        // Appends onto whatever the builder already holds, so the returned text includes that
        // earlier content and the builder keeps the parts.
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String buildString(StringBuilder sb, Object... parts) { return appendAndBuild(sb, parts); }
    public static String appendTail(StringBuilder sb, Object... parts) { return appendAndBuild(sb, parts); }
    public static String appendInt(StringBuilder sb, Object... parts) { return appendAndBuild(sb, parts); }
    public static String appendIndex(StringBuilder sb, Object... parts) { return appendAndBuild(sb, parts); }

    /** An injected value that must be present. */
    public static <T> T checkNotNull(T value) {
        // Throws NullPointerException with the provider message on null, and otherwise returns the
        // value unchanged, so calls can wrap a return expression.
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static <T> T checkValue(T value) { return checkNotNull(value); }
    public static <T> T requireValue(T value) { return checkNotNull(value); }
    public static <T> T checkPresent(T value) { return checkNotNull(value); }
    public static <T> T check(T value) { return checkNotNull(value); }

    /**
     * The 0-based position of a constant kept as an int counted from 1 (0 stands for none), as the
     * callers' switches expect: 1 gives 0.
     */
    public static int ordinalOf(int value) {
        // The 0 that stands for none gives -1.
        return value - 1;
    }

    /**
     * Which DER digest prefix a signature hash uses: 1 for SHA-256, 2 for SHA-384, 3 for SHA-512,
     * 0 for any other hash. The id is the ordinal of Tink's Enums.HashType.
     */
    public static int hashType(int hashId) {
        // values()[hashId] throws ArrayIndexOutOfBoundsException for an id outside the enum; every
        // other listed hash falls to default and gives 0.
        switch (com.google.crypto.tink.subtle.Enums.HashType.values()[hashId]) {
            case SHA256:
                return 1;
            case SHA384:
                return 2;
            case SHA512:
                return 3;
            default:
                return 0;
        }
    }

    /** The constants of an int-kept enum of the given size: 1 to count. */
    public static int[] ordinals(int count) {
        // count 3 gives [1, 2, 3], count 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The key an int-kept constant is counted under where its enum's names are not at hand: its number. */
    public static String nameOf(int value) { return String.valueOf(value); }

    /** The callers' name for ordinals(count). */
    public static int[] values(int count) { return ordinals(count); }

    /** The number an int-kept constant is stored under (its 0-based position): the callers' name for ordinalOf. */
    public static int codeOf(int value) { return ordinalOf(value); }

    /**
     * A value whose type this build no longer has (the code only cast it to that type): fails as
     * that cast would.
     */
    public static void rejectValue(Object value) {
        // Always throws; the message is the value's runtime class name, or "null" when there is no
        // value.
        throw new ClassCastException(value == null ? "null" : value.getClass().getName());
    }

    public static void reportUnexpected(Object value) {
        // The same failure as rejectValue under the names other callers use; neither returns
        // normally.
        rejectValue(value);
    }

    public static void throwInvalidValue(Object value) {
        rejectValue(value);
    }
}
