/*
 * Creates one instance of itself and one shared SubtypeChecker, both once, when the class is
 * initialized.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;
    public static final SubtypeChecker sharedHelper;

    static {
        INSTANCE = new SingletonHolder();
        sharedHelper = new SubtypeChecker();
    }
}
