/*
 * Utility whose check methods have empty bodies, so calling them never throws.
 */
package unnamed;

/**
 * Null checks for values held as enum numbers; a number is never null, so they only name the value.
 */
public final class IntEnumChecks {
    private IntEnumChecks() {
    }

    public static void checkParameter(int value, String name) {
    }

    public static void checkExpression(int value, String name) {
    }
}
