/*
 * Forwards each call unchanged to kotlin.jvm.internal.Intrinsics, so failures raise the same
 * exceptions compiled Kotlin code raises.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** The checks of compiled Kotlin code (kotlin.jvm.internal.Intrinsics) under the names callers use. */
public final class KotlinChecks {
    private KotlinChecks() {
    }

    /**
     * Null-safe equality: two nulls are equal, otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    /**
     * Takes the same path as checkNotNullParameter, so both throw the same exception for null.
     */
    public static void checkParameterIsNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void throwUninitializedProperty(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
}
