/*
 * Matches a type to a built-in by comparing the type's string form with a qualified name, ignoring
 * nullability.
 */
package unnamed;

/**
 * Checks whether a type is one of the built-in classes, by the name the type renders to.
 */
public final class BuiltIns {
    public static final DeclarationName BUILT_INS_NAME = new DeclarationName("kotlin");

    private BuiltIns() {
    }

    public static boolean isConstructedFrom(TypeModel type, FqName name) {
        String text = String.valueOf(type);
        // One trailing question mark is dropped, so both "kotlin.Any?" and "kotlin.Any" match ANY.
        // A null type renders as "null" and matches none of the names.
        if (text.endsWith("?")) {
            text = text.substring(0, text.length() - 1);
        }
        return text.equals(name.asString());
    }

    public static boolean isNothing(TypeModel type) {
        return isConstructedFrom(type, BuiltInNames.NOTHING);
    }

    public static boolean isAnyOrNullableAny(TypeModel type) {
        return isConstructedFrom(type, BuiltInNames.ANY);
    }
}
