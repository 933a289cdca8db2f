/*
 * Static pass-throughs under the callers' names: joining goes to StringUtils3.concat, the null
 * check to the Kotlin runtime's parameter check, and hash names to Tink's HashType enum.
 */
package unnamed;

/** String joining and parameter checks, under the names the callers use. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String concat(Object... parts) {
        return StringUtils3.concat(parts);
    }

    public static String appendWithSuffix(StringBuilder sb, Object value, String suffix) {
        // Returns the builder's whole text, including anything it held before, and the builder
        // keeps the value and suffix appended to it.
        return sb.append(value).append(suffix).toString();
    }

    public static void checkNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** The name of a signature hash by its id, the ordinal of Tink's Enums.HashType. */
    public static String hashName(int hashId) {
        return com.google.crypto.tink.subtle.Enums.HashType.values()[hashId].name();
    }
}
