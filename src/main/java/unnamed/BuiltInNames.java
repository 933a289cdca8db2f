/*
 * Holds the fully qualified names kotlin.Unit, kotlin.Nothing and kotlin.Any that BuiltIns
 * compares types against.
 */
package unnamed;

/**
 * Names of the built-in classes.
 */
public final class BuiltInNames {
    public static final FqName UNIT = new FqName("kotlin.Unit");
    public static final FqName NOTHING = new FqName("kotlin.Nothing");
    public static final FqName ANY = new FqName("kotlin.Any");

    private BuiltInNames() {
    }
}
