/*
 * Static helpers over numeric class kinds: objects and enum entries count as singletons, and
 * ordinal returns the kind unchanged.
 */
package unnamed;

/**
 * Class kinds by number: 0 class, 1 interface, 2 enum class, 3 enum entry, 4 annotation class, 5 object.
 */
public final class ClassKinds {
    private ClassKinds() {
    }

    public static boolean isSingleton(int kind) {
        return kind == 5 || kind == 3;
    }

    public static int ordinal(int kind) {
        return kind;
    }
}
