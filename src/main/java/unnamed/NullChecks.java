/*
 * Static helpers that throw NullPointerException for null values. The two checkNotNull forms throw
 * directly, with or without the name as message. The many aliases delegate to the Kotlin runtime's
 * parameter and expression checks. areEqual is the null-tolerant equality that Kotlin's == uses.
 */
package unnamed;

/** The null checks that compiled Kotlin code makes (kotlin.jvm.internal.Intrinsics), under the names callers use. */
public final class NullChecks {
    /**
     * The private constructor blocks instantiation, leaving only the static methods.
     */
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    /**
     * These delegate to checkNotNullParameter, which throws NullPointerException naming the
     * parameter.
     */
    public static void checkParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParameterNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void checkParam(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void parameterNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    public static void requireNotNull(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }
    /**
     * These delegate to checkNotNullExpressionValue, which throws NullPointerException mentioning
     * the expression.
     */
    public static void checkExpression(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullExpressionValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkExpressionNotNull(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void expressionNotNull(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void notNull(Object value) {
        // Same as checkNotNull(value): a bare NullPointerException with no message.
        checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        // Example: (null, null) is true and (null, "a") is false, while ("a", "a") calls equals
        // and is true.
        return first == null ? second == null : first.equals(second);
    }
}
